/*
 * Runs the app's start path once without assertions: grants the permissions, launches
 * MainActivity, prints the loaded url and orientation, then plays the page-finished callback.
 */
package com.selnorio.micro.client;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric, its host here; the README's start command runs it while the
 * statistics stand-in listens. The user grants the phone and storage permissions, the launcher
 * starts MainActivity, and the web engine finishes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        EventServer.grantUserPermissions();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView webView = MainActivityTest.webViewOf(activity);
        String url = shadowOf(webView).getLastLoadedUrl();
        System.out.println("MainActivity loads " + url + " in orientation " + activity.getRequestedOrientation());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        // The sleep lets the events' background requests finish, and idling then runs the results
        // they posted to the main looper.
        Thread.sleep(2000);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
