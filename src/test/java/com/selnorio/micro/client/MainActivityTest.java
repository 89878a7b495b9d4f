/*
 * Robolectric tests that take MainActivity through its whole lifecycle and check what it loads and
 * what it posts to the EventServer. The web engine's callbacks are driven by hand through the
 * shadow's WebViewClient, and each posted event is matched by its wd_func number. The server is
 * shared, so each test starts by clearing its events.
 */
package com.selnorio.micro.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.selnorio.micro.client.bridge.JavaScriptBridge;
import com.selnorio.micro.client.device.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private EventServer server;

    @Before
    public void setUp() throws Exception {
        // Clears earlier events, so event(n) sees only this test's posts.
        server = EventServer.start();
    }

    /**
     * Relies on setContentView(webView), which makes the WebView the first child of the content
     * frame.
     */
    public static WebView webViewOf(MainActivity activity) {
        return (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void launchLoadsGameAndPostsLoadEvents() throws Exception {
        // setup() runs create through resume, so initView and initData have already loaded the url
        // and queued the start events.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowWebView web = shadowOf(webViewOf(activity));

        assertEquals("https://games.example/nt/index.html?orientation=0", web.getLastLoadedUrl());
        assertEquals(0, activity.getRequestedOrientation());
        assertTrue(web.getJavascriptInterface(JavaScriptBridge.JAVA_BRIDGE) instanceof JavaScriptBridge);
        // The start event must carry the channel, terminal 3 and a 32-character qiyi_id.
        Map<String, String> start = server.event(1);
        assertEquals("h5_client_0001", start.get("qd_source"));
        assertEquals("3", start.get("terminal"));
        assertEquals(32, start.get("qiyi_id").length());
        assertEquals("2", server.event(2).get("kernel_type"));

        // Calling onPageFinished by hand plays the engine's part; it must post event 3 and set the
        // shared success flag.
        web.getWebViewClient().onPageFinished(webViewOf(activity), web.getLastLoadedUrl());
        assertEquals("2", server.event(3).get("kernel_type"));
        assertTrue(AppConfig.getInstance().isSuccess());

        // The error's code and description must come back as fail_code and fail_msg, together with
        // fail_type 24.
        web.getWebViewClient().onReceivedError(webViewOf(activity), -2, "net::ERR_NAME_NOT_RESOLVED", "x");
        Map<String, String> fail = server.event(4);
        assertEquals("-2", fail.get("fail_code"));
        assertEquals("net::ERR_NAME_NOT_RESOLVED", fail.get("fail_msg"));
        assertEquals("24", fail.get("fail_type"));
    }

    @Test
    public void backKeyOpensExitDialog() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Sent straight to onKeyDown without dispatch; the dialog and event 5 come from
        // Utils.showExitDialog.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("5", server.event(5).get("wd_func"));
    }

    @Test
    public void presenterForwardsLifecycleToWebView() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowWebView web = shadowOf(webViewOf(controller.get()));
        // setup() has already resumed, so onResume reached the WebView through WebPresenter.
        assertTrue(web.wasOnResumeCalled());
        controller.pause();
        assertTrue(web.wasOnPauseCalled());
        // The lifecycle order needs stop before destroy.
        controller.stop().destroy();
        assertTrue(web.wasDestroyCalled());
    }
}
