/*
 * Stand-in for the falcon web kernel: hands on to android.webkit.CookieManager.
 */
package com.iqiyi.falcon.webkit;

public class CookieManager {
    private static final CookieManager instance = new CookieManager();

    public static CookieManager getInstance() {
        return instance;
    }

    public void flush() {
        android.webkit.CookieManager.getInstance().flush();
    }
}
