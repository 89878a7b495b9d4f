/*
 * Exposes native calls to the script of a page shown in a WebView. A close request from the page
 * goes through the exit dialog, and share forwards to ShareUtils. getNativeValue answers lookups
 * by key. A login report stores the uid in UserSession and then flushes cookies through the
 * private syncCookie, so the native cookie store matches the page's logged-in state.
 */
package com.selnorio.micro.client.bridge;

import android.app.Activity;
import android.os.Build;
import android.webkit.JavascriptInterface;

import com.iqiyi.falcon.webkit.CookieManager;
import com.iqiyi.falcon.webkit.CookieSyncManager;
import com.iqiyi.falcon.webkit.WebView;
import com.selnorio.micro.client.MyApp;
import com.selnorio.micro.client.device.ChannelUtils;
import com.selnorio.micro.client.device.UserSession;
import com.selnorio.micro.client.utils.Logger;
import com.selnorio.micro.client.utils.ShareUtils;
import com.selnorio.micro.client.utils.Utils;

public class JavaScriptBridge {
    /**
     * JAVA_BRIDGE is the log tag for this class; the two KEY_ constants are the only keys
     * getNativeValue answers.
     */
    public static final String JAVA_BRIDGE = "JavaExecutor";
    public final static String KEY_SHARE_SUPPORT = "isShareSupport";
    public final static String KEY_CHANNEL_ID = "channelId";

    Activity activity;
    WebView webView;

    public JavaScriptBridge(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @JavascriptInterface
    public void finish() {
        try {
            Utils.showExitDialog(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * H5登录以后调用
     *
     * @param uid 用户id
     */
    @JavascriptInterface
    public void setUid(final String uid, final String mCookies) {
        // The body is posted to the activity's UI thread, where the uid is stored in the session
        // before the cookie flush runs; mCookies is not read.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.logDebug(JAVA_BRIDGE, "uid = " + uid);
                UserSession.getInstance().setUid(uid);
                // 同步登录cookie
                syncCookie();
            }
        });
    }

    @JavascriptInterface
    public void share(String title, String des, String imgUrl, String url) {
        // A null argument drops the share and only logs an error; empty strings still pass
        // through.
        if (title != null && des != null && imgUrl != null && url != null) {
            ShareUtils.share(MyApp.getInstance(), title, des, imgUrl, url);
        } else {
            Logger.logError("share", "params are null!!!!!");
        }
    }

    @JavascriptInterface
    public String getNativeValue(String key) {
        Logger.logDebug(JAVA_BRIDGE, "key = " + key);
        String value = "";
        // Share support gives "1" or "0", and the channel id comes from ChannelUtils; any other
        // key is logged and gets the empty string set before the switch.
        switch (key) {
            case KEY_SHARE_SUPPORT:
                if (ShareUtils.isCustomOrderEnabled()) {
                    value = "1";
                } else {
                    value = "0";
                }
                break;
            case KEY_CHANNEL_ID:
                value = ChannelUtils.getChannelId(activity);
                break;
            default:
                Logger.logError(JAVA_BRIDGE, key + " is not valid key, please check the version of the app!");
                break;
        }
        Logger.logDebug(JAVA_BRIDGE, "value = " + value);
        return value;
    }

    /**
     * 同步cookie，在H5登录以后调用
     */
    private void syncCookie() {
        Logger.logDebug(JAVA_BRIDGE, "syncCookie");
        // Below Lollipop (API 21), cookies are synced through CookieSyncManager, and
        // createInstance is called first so that getInstance has an instance; from 21 on,
        // CookieManager.flush writes them out.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(activity);
            CookieSyncManager.getInstance().sync();
        } else {
            CookieManager.getInstance().flush();
        }
    }
}
