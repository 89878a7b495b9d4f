package com.selnorio.micro.client.share;

import android.util.Log;

/**
 * a() always returns true, and a(tag, msg) writes each message to logcat at debug level.
 */
public class ShareLogger implements com.velreren.share.interfaces.DebugLogger {

    @Override
    public boolean a() {
        return true;
    }

    @Override
    public void a(String tag, String msg) {
        Log.d(tag,msg);
    }
}
