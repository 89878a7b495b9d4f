/*
 * Stand-in for the Weibo SDK: shareMessage sends the message as an intent to Weibo's package; doResultIntent
 * reads the result code from the intent that comes back.
 */
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    public static final String WEIBO_PACKAGE = "com.sina.weibo";
    public static final String EXTRA_RESULT_CODE = "wb_result_code";
    public static final int RESULT_OK = 0;
    public static final int RESULT_CANCEL = 1;
    public static final int RESULT_FAIL = 2;

    private final Activity activity;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean registerApp() {
        return WbSdk.getAuthInfo() != null;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        // clientOnly is ignored, so the intent always goes to the Weibo app, while the real
        // handler can fall back to web sharing when clientOnly is false.
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(WEIBO_PACKAGE);
        intent.putExtra("wb_app_key", WbSdk.getAuthInfo().getAppKey());
        intent.putExtra("wb_caller_package", activity.getPackageName());
        if (message.textObject != null) {
            intent.putExtra("wb_text", message.textObject.text);
        }
        if (message.imageObject != null) {
            intent.putExtra("wb_image_path", message.imageObject.imagePath);
            intent.putExtra("wb_image_data", message.imageObject.imageData);
        }
        activity.startActivity(intent);
    }

    public void doResultIntent(Intent intent, WbShareCallback callback) {
        switch (intent.getIntExtra(EXTRA_RESULT_CODE, RESULT_FAIL)) {
            case RESULT_OK:
                callback.onWbShareSuccess();
                break;
            case RESULT_CANCEL:
                callback.onWbShareCancel();
                break;
            default:
                callback.onWbShareFail();
                break;
        }
    }
}
