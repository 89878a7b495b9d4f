/*
 * Stand-in for the WeChat SDK: the request that shares a webpage to a chat or to the timeline.
 */
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendMessageToWX {

    public static class Req extends BaseReq {
        public static final int SCENE_SESSION = 0;
        public static final int SCENE_TIMELINE = 1;

        /**
         * Flat title, description and url fields stand in for the real Req's WXMediaMessage, which
         * holds a WXWebpageObject carrying webpageUrl.
         */
        public String title;
        public String description;
        public String webpageUrl;
        public int scene;

        @Override
        public void toBundle(Bundle bundle) {
            bundle.putString("wx_title", title);
            bundle.putString("wx_description", description);
            bundle.putString("wx_webpage_url", webpageUrl);
            bundle.putInt("wx_scene", scene);
        }
    }
}
