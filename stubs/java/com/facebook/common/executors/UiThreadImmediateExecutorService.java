/*
 * Stand-in for the image pipeline library, under the names the app calls: the executor that
 * runs on the main thread.
 */
package com.facebook.common.executors;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class UiThreadImmediateExecutorService {

    public static Executor getInstance() {
        return new Executor() {
            @Override
            public void execute(Runnable command) {
                // Always posts; the library runs main-thread calls inline.
                new Handler(Looper.getMainLooper()).post(command);
            }
        };
    }
}
