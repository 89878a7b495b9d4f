/*
 * Builds a url from the base and parameters through Utils with UTF-8, then hands it with the
 * callback to the HttpClient singleton.
 */
package com.selnorio.micro.client.net;

import com.selnorio.micro.client.utils.Utils;

import java.util.HashMap;

/**
 * Helper to request web
 */
public class HttpRequest {

    /**
     * request web server
     */
    public static void request(String url, HashMap<String, String> mParams,
                               ResponseCallback callback) {
        // The callback must be non-null; its cancelled flag is reset before each request.
        callback.cancelled = false;
        String mUrl = Utils.buildUrlWithParams(url, mParams, "UTF-8");
        HttpClient.getInstance().request(mUrl, callback);

    }
}
