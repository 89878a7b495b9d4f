/*
 * Robolectric tests of the channel and device id helpers. The channel id is looked up first in an
 * in-memory cache, then in the "channel" preferences, then in a default that is written back to
 * them. Device ids must stay the same across calls once stored. setUp resets shared state before
 * every test: it starts EventServer, clears PreferenceHelper's instance cache and blanks the user
 * id, so values cached by an earlier test cannot leak in.
 */
package com.selnorio.micro.client.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.selnorio.micro.client.EventServer;
import com.selnorio.micro.client.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        EventServer.start();
        app = RuntimeEnvironment.getApplication();
        PreferenceHelper.InstanceCache.instances.clear();
        UserManager.getInstance().setUserId("");
    }

    @Test
    public void channelIdComesFromCacheThenPreferencesThenAsset() {
        SharedPreferences prefs = app.getSharedPreferences("channel", 0);
        prefs.edit().putString("channel_id", "pref_ch").commit();
        assertEquals("pref_ch", ChannelUtils.getChannelId(app));
        // Changing the preference after the first read has no effect, because the first value is
        // held in memory.
        prefs.edit().putString("channel_id", "other").commit();
        assertEquals("pref_ch", ChannelUtils.getChannelId(app));

        // The test relies on setting the user id again to drop the cached "pref_ch". With the
        // preferences then cleared, the lookup must fall to h5_client_0001 and store it under
        // channel_id.
        UserManager.getInstance().setUserId("");
        prefs.edit().clear().commit();
        assertEquals("h5_client_0001", ChannelUtils.getChannelId(app));
        assertEquals("h5_client_0001", prefs.getString("channel_id", null));
    }

    @Test
    public void deviceIdsAreStableAndStored() {
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setDeviceId("860000000000001");
        String mac = DeviceInfo.getWlanMac(app);
        String stored = DeviceInfo.getStoredDeviceId(app);
        // The stored id must equal the upper-cased DeviceInfo.md5 of telephony id, Android id and
        // WLAN MAC joined by underscores, with "0" when no MAC is found. For example, the input is
        // "860000000000001_<androidId>_0".
        assertEquals(DeviceInfo.md5("860000000000001_" + DeviceInfo.getAndroidId(app) + "_" + (mac == null ? "0" : mac)).toUpperCase(), stored);
        // A different telephony id after the first call must not change the result, since the
        // stored value is returned.
        shadowOf(telephony).setDeviceId("860000000000002");
        assertEquals(stored, DeviceInfo.getStoredDeviceId(app));

        String uuid = DeviceUtils.getUuid(app);
        // The uuid must be 32 characters, kept under "UUID" in the SETTING preferences and
        // returned unchanged on the next call.
        assertEquals(32, uuid.length());
        assertEquals(uuid, PreferenceHelper.getInstance(app, "SETTING").getString("UUID"));
        assertEquals(uuid, DeviceUtils.getUuid(app));

        String deviceId = DeviceInfo.getDeviceId(app);
        assertFalse(deviceId.isEmpty());
        assertEquals(deviceId, DeviceInfo.getDeviceId(app));
    }
}
