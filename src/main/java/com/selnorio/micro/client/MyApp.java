/*
 * Application that keeps itself in a static field at creation, so code without a Context can reach
 * one through getInstance, then sets up sharing.
 */
package com.selnorio.micro.client;

import android.app.Application;

import com.selnorio.micro.client.utils.ShareUtils;

public class MyApp extends Application {
    private static MyApp instance;

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ShareUtils.configureShare();
    }
}
