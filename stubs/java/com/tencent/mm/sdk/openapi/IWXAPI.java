/*
 * Stand-in for the WeChat SDK: sendReq sends a request as an intent to WeChat's package; handleIntent reads
 * WeChat's reply from the extras named here and calls onResp.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    String WECHAT_PACKAGE = "com.tencent.mm";
    String EXTRA_RESP_TYPE = "wx_resp_type";
    String EXTRA_RESP_ERR_CODE = "wx_resp_err_code";

    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
