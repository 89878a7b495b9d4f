/*
 * Robolectric tests of JumpActivity's launch path. With an H5_URL extra, it must start two
 * activities in order: first a game-center uri whose pluginParams query carries the url, then a
 * fixed web address ending in startfrom=h5_client. Without the extra, it must start nothing. In
 * both cases the activity must finish only after the main looper has run for JumpActivity.DURATION
 * milliseconds.
 */
package com.selnorio.micro.client.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.net.URLDecoder;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class JumpActivityTest {

    @Test
    public void h5UrlOpensThroughGameCenterThenFinishes() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JumpActivity.class)
                .putExtra(JumpActivity.H5_URL, "http://game.example/play");
        JumpActivity activity = Robolectric.buildActivity(JumpActivity.class, intent).setup().get();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

        // Started intents queue in order, so the first getNextStartedActivity is the game-center
        // launch and the second is the web page.
        Uri gameCenter = app.getNextStartedActivity().getData();
        assertEquals("iqiyi", gameCenter.getScheme());
        String json = URLDecoder.decode(gameCenter.getQueryParameter("pluginParams"), "UTF-8");
        assertTrue(json, json.contains("{βh5urlβ:βhttp://game.example/playβ}"));
        assertEquals("http://h5.game.example/?startfrom=h5_client", app.getNextStartedActivity().getDataString());
        assertFalse(activity.isFinishing());
        // Finishing is delayed: it must be false before this idle and true after DURATION
        // milliseconds, so idling for less would fail the test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(JumpActivity.DURATION));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noUrlOpensNothingAndFinishes() {
        JumpActivity activity = Robolectric.buildActivity(JumpActivity.class).setup().get();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(JumpActivity.DURATION));
        assertTrue(activity.isFinishing());
    }
}
