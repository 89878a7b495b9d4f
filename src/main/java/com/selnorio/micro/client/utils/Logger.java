/*
 * A thin wrapper over android.util.Log that drops debug output while Debug is false and always
 * logs errors.
 */
package com.selnorio.micro.client.utils;

import android.util.Log;

public class Logger {
    public static final boolean Debug = false;

    public static void logDebug(String tag, String log) {
        if (Debug)
            Log.d(tag, log);
    }

    public static void logError(String tag, String log) {
        Log.e(tag, log);
    }
}
