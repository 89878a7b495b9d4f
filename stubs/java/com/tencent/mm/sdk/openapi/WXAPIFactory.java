/*
 * Stand-in for the WeChat SDK: creates the IWXAPI that talks to WeChat through intents.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
        // checkSignature is ignored here, while the real API then checks WeChat's app signature.
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                // No checkArgs call is made, whereas the real sendReq returns false for invalid
                // requests.
                Bundle extras = new Bundle();
                req.toBundle(extras);
                extras.putString("wx_app_id", appId);
                extras.putString("wx_caller_package", context.getPackageName());
                Intent intent = new Intent(Intent.ACTION_SEND).setPackage(WECHAT_PACKAGE).putExtras(extras);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(EXTRA_RESP_TYPE)) {
                    return false;
                }
                handler.onResp(new BaseResp(intent.getIntExtra(EXTRA_RESP_TYPE, 0), intent.getIntExtra(EXTRA_RESP_ERR_CODE, 0)));
                return true;
            }
        };
    }
}
