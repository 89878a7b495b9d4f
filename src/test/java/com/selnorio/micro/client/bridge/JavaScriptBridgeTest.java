/*
 * Robolectric tests of the JavaScriptBridge that MainActivity registers, taken from the WebView's
 * shadow and called directly, as page scripts would call it. They check native values, the uid
 * sent with exit events, the exit dialog's buttons and the event each posts, and that share starts
 * no activity. Every test uses a freshly launched activity and a cleared event list.
 */
package com.selnorio.micro.client.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.selnorio.micro.client.EventServer;
import com.selnorio.micro.client.MainActivity;
import com.selnorio.micro.client.MainActivityTest;
import com.selnorio.micro.client.device.UserSession;
import com.selnorio.micro.client.shzh.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class JavaScriptBridgeTest {
    private EventServer server;
    private MainActivity activity;
    private JavaScriptBridge bridge;

    @Before
    public void setUp() throws Exception {
        server = EventServer.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Takes the very instance MainActivity registered, so it is bound to this activity and its
        // WebView.
        bridge = (JavaScriptBridge) shadowOf(MainActivityTest.webViewOf(activity)).getJavascriptInterface(JavaScriptBridge.JAVA_BRIDGE);
    }

    @Test
    public void getNativeValueAnswersEachKey() {
        assertEquals("0", bridge.getNativeValue(JavaScriptBridge.KEY_SHARE_SUPPORT));
        assertEquals("h5_client_0001", bridge.getNativeValue(JavaScriptBridge.KEY_CHANNEL_ID));
        // An unknown key answers an empty string, not null.
        assertEquals("", bridge.getNativeValue("unknown"));
    }

    @Test
    public void setUidStoresUidSentWithExitEvents() throws Exception {
        bridge.setUid("u42", "c=1");
        // The uid is read only after idling the main looper, so any work setUid left there has
        // run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("u42", UserSession.getInstance().getUid());
        bridge.finish();
        // The uid set above must travel with the exit dialog's event 5.
        assertEquals("u42", server.event(5).get("uid"));
    }

    @Test
    public void finishShowsExitDialogAndCloseReportsIt() throws Exception {
        bridge.finish();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Takes the dialog's event 5 first; the close click must then post event 8, hide the
        // dialog and leave the activity running.
        server.event(5);
        dialog.findViewById(R.id.iv_close).performClick();
        assertEquals("8", server.event(8).get("wd_func"));
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void exitAndMoreGamesReportTheirClicks() throws Exception {
        bridge.finish();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        try {
            dialog.findViewById(R.id.tv_more_game).performClick();
            server.event(7);
            // getNextStartedActivity removes what it returns, so these two calls read two
            // different intents started by the more-games click.
            assertTrue(app.getNextStartedActivity().getDataString().startsWith("iqiyi://mobile/register_business/game"));
            assertEquals("http://h5.game.example/?startfrom=h5_client", app.getNextStartedActivity().getDataString());
            dialog.findViewById(R.id.tv_exit).performClick();
            server.event(6);
            assertTrue(activity.isFinishing());
        } finally {
            // The posts' results end the process once the main looper runs them: let them arrive
            // and leave them unrun, as Robolectric clears the queue after the test.
            Thread.sleep(500);
        }
    }

    @Test
    public void shareStartsNothingInThisBuild() {
        // A null title and a full one must both leave no started activity.
        bridge.share(null, "des", "http://img", "http://url");
        bridge.share("title", "des", "http://img", "http://url");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNull(started);
    }
}
