package com.selnorio.micro.client.share;

import android.util.Log;

/**
 * isDebugEnabled() always returns true, and log(tag, msg) writes each message to logcat at debug
 * level.
 */
public class ShareLogger implements com.velreren.share.interfaces.DebugLogger {

    @Override
    public boolean isDebugEnabled() {
        return true;
    }

    @Override
    public void log(String tag, String msg) {
        Log.d(tag,msg);
    }
}
