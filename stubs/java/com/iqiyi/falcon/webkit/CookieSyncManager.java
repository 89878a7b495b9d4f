/*
 * Stand-in for the falcon web kernel: hands on to android.webkit.CookieSyncManager.
 */
package com.iqiyi.falcon.webkit;

import android.content.Context;

@SuppressWarnings("deprecation")
public class CookieSyncManager {
    private static final CookieSyncManager instance = new CookieSyncManager();

    public static CookieSyncManager createInstance(Context context) {
        android.webkit.CookieSyncManager.createInstance(context);
        return instance;
    }

    public static CookieSyncManager getInstance() {
        return instance;
    }

    public void sync() {
        android.webkit.CookieSyncManager.getInstance().sync();
    }
}
