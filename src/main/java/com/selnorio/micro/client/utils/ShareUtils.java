/*
 * Sets up the sharing library and opens its share panel for a web page, reporting clicks and
 * results to EventTracker. configureShare builds a ShareConfig with the app's logger, image loader
 * and toaster and stores it in ShareConfigHolder. share builds ShareParams whose listeners call
 * postShare after converting the platform string with platformToCode and the result string with
 * shareResultCode. The params are passed to ShareEntry only when they were built.
 */
package com.selnorio.micro.client.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.selnorio.micro.client.device.EventTracker;
import com.selnorio.micro.client.share.ShareImageLoader;
import com.selnorio.micro.client.share.ShareLogger;
import com.selnorio.micro.client.share.ShareToaster;
import com.velreren.share.ShareConfig;
import com.velreren.share.ShareEntry;
import com.velreren.share.config.ShareConfigHolder;

import org.qiyi.share.bean.ShareParams;

public class ShareUtils {

    public static boolean isCustomOrderEnabled() {
        return !"default".equals("default") || !"default".equals("default");
    }

    public static void configureShare() {

        ShareConfig configure = new ShareConfig.Builder()
                .setDebugLog(new ShareLogger())
                .setImageLoader(new ShareImageLoader())
                .setToast(new ShareToaster())
                .setAppKey("default")
                .setAppSecret("default")
                .build();
        // Stores the built config in ShareConfigHolder's singleton instance.
        ShareConfigHolder.getInstance().setConfig(configure);
    }

    public static void share(@NonNull final android.content.Context context, @NonNull String title, @NonNull String des, @NonNull String imgUrl, @NonNull String url) {
        // Both listeners keep a reference to context, which is used later when each event is
        // posted.
        ShareParams.Builder shareParamsBuilder = new ShareParams.Builder().title(title).description(des)
                .shareResultListener(new ShareParams.IOnShareResultListener() {
                    @Override
                    public void onShareResult(String result, String platform) {
                        // Reports the platform code and the mapped result code, so an unknown
                        // result is posted as -1.
                        EventTracker.getInstance().postShare(context, platformToCode(platform), shareResultCode(result));
                    }
                })
                .shareItemClickListener(new ShareParams.IOnShareItemClickListener() {
                    @Override
                    public void onShareItemClick(String platform) {
                        // A panel item click is reported with EventTracker.SHARE_BTN in place of a
                        // result code.
                        EventTracker.getInstance().postShare(context, platformToCode(platform), EventTracker.SHARE_BTN);
                    }
                })
                .imgUrl(imgUrl).url(url).shareType("webpage");
        ShareParams shareParams = null;
        if (!"default".equals("default") && !"default".equals("default")) {
            shareParams = shareParamsBuilder.orderPlatfroms("qq", "qqzone", "wechat", "wechat_pyq").build();
        } else {
            if (!"default".equals("default")) {
                shareParams = shareParamsBuilder.orderPlatfroms("wechat", "wechat_pyq").build();
            } else if (!"default".equals("default")) {
                shareParams = shareParamsBuilder.orderPlatfroms("qq", "qqzone").build();
            }
        }
        // ShareEntry.share runs only when one of the branches above built the params.
        if (shareParams != null) {
            ShareEntry.share(context, shareParams);
        }
    }

    /**
     * Maps each of the four platform strings in the switch to its own string code. Matching is
     * exact and case-sensitive, and null, empty or any other string returns "-1".
     */
    public static String platformToCode(String platform) {
        String qd = "-1";
        if (!TextUtils.isEmpty(platform)) {
            switch (platform) {
                case "wechat":
                    qd = "4";
                    break;
                case "wechat_pyq":
                    qd = "5";
                    break;
                case "qq":
                    qd = "3";
                    break;
                case "qqzone":
                    qd = "2";
                    break;
            }
        }
        return qd;
    }

    /**
     * Returns the EventTracker constant for "success", "failed" or "cancel", and any other result,
     * including null or empty, gives -1.
     */
    public static int shareResultCode(String result) {
        int qd = -1;
        if (!TextUtils.isEmpty(result)) {
            switch (result) {
                case "success":
                    qd = EventTracker.SHARE_SUCCESS;
                    break;
                case "failed":
                    qd = EventTracker.SHARE_FAIL;
                    break;
                case "cancel":
                    qd = EventTracker.SHARE_CANCEL;
                    break;
            }
        }
        return qd;
    }
}
