/*
 * Shows the game page in a full-screen falcon WebView and reports its progress through the shared
 * EventTracker. The MVP base supplies the WebPresenter, and initView must run before initData,
 * because initData loads the url into the webView that initView builds. Orientation, url, kernel
 * type and the success flag all live in the AppConfig singleton. Page callbacks post success or
 * failure events. The back key opens the exit dialog instead of closing the activity.
 */
package com.selnorio.micro.client;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebViewClient;

import com.iqiyi.falcon.webkit.WebView;
import com.selnorio.micro.client.bridge.JavaScriptBridge;
import com.selnorio.micro.client.device.AppConfig;
import com.selnorio.micro.client.device.EventTracker;
import com.selnorio.micro.client.mvp.MVPActivity;
import com.selnorio.micro.client.mvp.MvpContract;
import com.selnorio.micro.client.utils.Utils;

/**
 * Launcher: shows the game url in the falcon web view and reports the start and load events.
 */
public class MainActivity extends MVPActivity<MainActivity.WebPresenter> {
    /**
     * Null until initView builds it; initData and every WebPresenter call dereference it, so they
     * depend on initView having run first.
     */
    private WebView webView;

    @Override
    protected WebPresenter createPresenter(Bundle savedInstanceState) {
        return new WebPresenter();
    }

    @Override
    protected void initView() {
        setRequestedOrientation(AppConfig.getInstance().getOrientation());
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // The bridge is registered before any url is loaded, so scripts on the first page can
        // already reach it under JAVA_BRIDGE.
        webView.addJavascriptInterface(new JavaScriptBridge(this, webView), JavaScriptBridge.JAVA_BRIDGE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                // The success flag is set before the success event is posted, and nothing in this
                // class clears it again.
                AppConfig.getInstance().setSuccess(true);
                EventTracker.getInstance().postLoadUrlSuccess(MainActivity.this);
            }

            @Override
            public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
                EventTracker.getInstance().postLoadUrlFail(MainActivity.this, errorCode, description);
            }
        });
        setContentView(webView);
    }

    @Override
    protected void initData() {
        // Stored before any event is posted, so every event from this launch can carry the kernel
        // type.
        AppConfig.getInstance().setKernelType(EventTracker.kernel_type_falcon);
        EventTracker.getInstance().postAppStart(this);
        EventTracker.getInstance().postStartLoadUrl(this);
        // Loading comes last, after both start events are queued, so they precede the page's own
        // load events.
        webView.loadUrl(AppConfig.getInstance().getUrl());
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default handling never closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Utils.showExitDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * An inner class so it can reach webView; it passes the MVP resume, pause and destroy calls
     * straight to the WebView.
     */
    class WebPresenter implements MvpContract.Presenter {
        @Override
        public void resume() {
            webView.onResume();
        }

        @Override
        public void pause() {
            webView.onPause();
        }

        @Override
        public void destroy() {
            webView.destroy();
        }
    }
}
