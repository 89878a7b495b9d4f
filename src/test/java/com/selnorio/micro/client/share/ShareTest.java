/*
 * Robolectric tests of the share flow through the share library. ShareEntry.share starts
 * SharePlatformActivity with the ShareParams, and a click in its list starts the chosen platform's
 * request. Replies then come back through WXEntryActivity or ShareSinaActivity as toasts and as
 * ShareParams listener calls. params() wires both listeners into the shared calls list, so each
 * test can assert the click and result sequence. pick() performs the first two steps, and
 * shareOnWeibo() carries a weibo share through image loading and a success reply.
 */
package com.selnorio.micro.client.share;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ListView;

import com.selnorio.micro.client.EventServer;
import com.selnorio.micro.client.utils.ShareUtils;
import com.selnorio.micro.client.wxapi.WXEntryActivity;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.velreren.share.ShareEntry;
import com.velreren.share.config.ShareDrawableRes;
import com.velreren.share.model.SharePlatformActivity;
import com.velreren.share.model.ShareSinaActivity;
import com.velreren.share.toast.ToastHelper;
import com.velreren.share.utils.BitmapUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.qiyi.share.bean.ShareParams;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * Log of "click <platform>" and "<result> <platform>" entries. JUnit builds a new test
     * instance per method, so this starts empty in every test.
     */
    private final List<String> calls = new ArrayList<>();
    private Application app;
    private ShadowApplication shadowApp;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowApp = shadowOf(app);
    }

    /**
     * Title, description and url are fixed. imgUrl varies so the weibo tests can compare the
     * downloaded image with the default one, and the platforms order decides which row a list
     * position picks.
     */
    private ShareParams params(String imgUrl, String... platforms) {
        return new ShareParams.Builder().title("title").description("des").imgUrl(imgUrl).url("http://game.example")
                .shareType("webpage").orderPlatfroms(platforms)
                .shareResultListener((result, platform) -> calls.add(result + " " + platform))
                .shareItemClickListener(platform -> calls.add("click " + platform)).build();
    }

    /** ShareEntry.share as the app calls it, then a pick in the library's list. */
    private void pick(ShareParams params, int position) {
        ShareEntry.share(app, params);
        Intent list = shadowApp.getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(SharePlatformActivity.class, list).setup().get();
        // The test expects SharePlatformActivity's ListView to be the first child of the content
        // view.
        ListView listView = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // performItemClick with a null view still passes the position and id to the list's item
        // listener. The list activity must finish after a pick.
        listView.performItemClick(null, position, position);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareCodesMapPlatformsAndResults() {
        // Platform names map to string codes, and anything unmapped, including weibo and null,
        // gives "-1".
        assertEquals("4", ShareUtils.platformToCode("wechat"));
        assertEquals("5", ShareUtils.platformToCode("wechat_pyq"));
        assertEquals("3", ShareUtils.platformToCode("qq"));
        assertEquals("2", ShareUtils.platformToCode("qqzone"));
        assertEquals("-1", ShareUtils.platformToCode("weibo"));
        assertEquals("-1", ShareUtils.platformToCode(null));
        // Result names map to 10, 11 and 12, and an unknown name such as the empty string gives
        // -1.
        assertEquals(10, ShareUtils.shareResultCode("success"));
        assertEquals(11, ShareUtils.shareResultCode("failed"));
        assertEquals(12, ShareUtils.shareResultCode("cancel"));
        assertEquals(-1, ShareUtils.shareResultCode(""));
    }

    @Test
    public void appSetupGivesTheLibraryTheAppToast() {
        // ShadowToast sees toasts shown through the framework Toast, so this checks that
        // ToastHelper.show ends in one with the same text.
        ToastHelper.show("分享成功");
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void platformListPicksReachTheirPlatform() {
        pick(params(null, "weibo", "qq"), 1);
        Intent qq = shadowApp.getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, qq.getAction());
        assertEquals("com.tencent.mobileqq", qq.getPackage());
        assertEquals("des http://game.example", qq.getStringExtra(Intent.EXTRA_TEXT));

        pick(params(null, "weibo", "qq"), 0);
        Intent weibo = shadowApp.getNextStartedActivity();
        // Position 0 is weibo, which goes to ShareSinaActivity with the whole ShareParams under
        // "bean" rather than straight to an outside app.
        assertEquals(ShareSinaActivity.class.getName(), weibo.getComponent().getClassName());
        assertEquals("title", ((ShareParams) weibo.getParcelableExtra("bean")).getTitle());
        // Only clicks are logged, in the order made, because no platform has replied yet.
        assertEquals(List.of("click qq", "click weibo"), calls);
    }

    @Test
    public void weChatRepliesShowToastAndReachTheListener() {
        // With the order wechat then wechat_pyq, position 0 picks wechat, and its request must
        // carry the share url under wx_webpage_url.
        pick(params(null, "wechat", "wechat_pyq"), 0);
        Intent request = shadowApp.getNextStartedActivity();
        assertEquals(IWXAPI.WECHAT_PACKAGE, request.getPackage());
        assertEquals("http://game.example", request.getStringExtra("wx_webpage_url"));

        // A reply with response type 1 and no error code must count as success: it shows the
        // success toast, logs "success wechat" and finishes the entry activity.
        Intent reply = new Intent(app, WXEntryActivity.class).putExtra(IWXAPI.EXTRA_RESP_TYPE, 1);
        ActivityController<WXEntryActivity> entry = Robolectric.buildActivity(WXEntryActivity.class, reply).setup();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.get().isFinishing());
        // A second reply, delivered through onNewIntent with error code -2, must be reported as
        // cancel, with its own toast and listener entry.
        entry.newIntent(new Intent(reply).putExtra(IWXAPI.EXTRA_RESP_ERR_CODE, -2));
        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("click wechat", "success wechat", "cancel wechat"), calls);
    }

    /**
     * Runs a one-platform weibo share. Picking weibo starts ShareSinaActivity, which must send the
     * description as wb_text to the weibo package. A RESULT_OK reply must then show the success
     * toast and finish the activity. The sent intent is returned so callers can check its image
     * bytes.
     */
    private Intent shareOnWeibo(String imgUrl) throws Exception {
        pick(params(imgUrl, "weibo"), 0);
        ActivityController<ShareSinaActivity> controller =
                Robolectric.buildActivity(ShareSinaActivity.class, shadowApp.getNextStartedActivity()).setup();
        // The send intent only appears after the image step, so the test idles until something is
        // started. peek leaves that intent queued for the next line.
        EventServer.idleUntil(() -> shadowApp.peekNextStartedActivity() != null);
        Intent sent = shadowApp.getNextStartedActivity();
        assertEquals(WbShareHandler.WEIBO_PACKAGE, sent.getPackage());
        assertEquals("des", sent.getStringExtra("wb_text"));
        controller.newIntent(new Intent().putExtra(WbShareHandler.EXTRA_RESULT_CODE, WbShareHandler.RESULT_OK));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(controller.get().isFinishing());
        return sent;
    }

    @Test
    public void weiboSharesTheDownloadedImage() throws Exception {
        // An 8 by 8 image served locally must arrive decoded at width 8. This shows the downloaded
        // bitmap was sent, not the default icon.
        byte[] sent = shareOnWeibo(EventServer.start().serveImage(8, 8)).getByteArrayExtra("wb_image_data");
        assertEquals(8, BitmapFactory.decodeByteArray(sent, 0, sent.length).getWidth());
        assertEquals(List.of("click weibo", "success weibo"), calls);
    }

    @Test
    public void weiboFallsBackToTheDefaultIcon() throws Exception {
        // An unreachable image url must fall back to the default share icon, encoded exactly as
        // bitmapToBytes does with these arguments, so the bytes must match one for one.
        byte[] sent = shareOnWeibo("http://localhost:1/none.png").getByteArrayExtra("wb_image_data");
        assertArrayEquals(BitmapUtils.bitmapToBytes(app, ShareDrawableRes.DEFAULT_SHARE_ICON, null, 300.0, true), sent);
    }

    @Test
    public void weiboWithoutBeanFinishes() {
        // Built with no intent, so there is no "bean" extra, and the activity must finish at once.
        assertTrue(Robolectric.buildActivity(ShareSinaActivity.class).setup().get().isFinishing());
    }
}
