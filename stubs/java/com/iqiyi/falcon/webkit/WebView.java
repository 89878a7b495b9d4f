/*
 * Stand-in for the falcon web kernel: the system WebView does the work.
 */
package com.iqiyi.falcon.webkit;

import android.content.Context;

public class WebView extends android.webkit.WebView {

    public WebView(Context context) {
        super(context);
    }
}
