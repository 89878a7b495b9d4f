/*
 * A short-lived activity with no layout. It reads an h5url string extra from its launch intent or
 * any new intent, passes a non-empty value to Utils.launchGameCenterWithUrl with the application
 * instance, and finishes itself one second later.
 */
package com.selnorio.micro.client.common;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.selnorio.micro.client.MyApp;
import com.selnorio.micro.client.utils.Utils;

public class JumpActivity extends AppCompatActivity {
    public static final String H5_URL = "h5url";

    public static final long DURATION = 1000;

    private Intent intent;

    private String h5Url;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        handleIntent(intent);

        // Each intent that arrives, here and in onNewIntent, schedules its own finish after
        // DURATION milliseconds.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, DURATION);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, DURATION);
    }

    private void handleIntent(Intent intent) {
        if (intent != null) {
            h5Url = intent.getStringExtra(H5_URL);

            // A missing extra gives null, which isEmpty treats as empty, so nothing is launched.
            if (!TextUtils.isEmpty(h5Url)) {
                Utils.launchGameCenterWithUrl(MyApp.getInstance(), h5Url);
            }
        }
    }

}
