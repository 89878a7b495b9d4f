/*
 * Produces device identifiers from the IMEI, the wlan0 hardware address, the Android ID and a UUID
 * helper. getDeviceId takes the first non-empty source in that order and caches it for the
 * process. getStoredDeviceId joins the IMEI, Android ID and MAC, hashes them with MD5, and stores
 * the result under the deviceid key of the SETTING preferences. md5 renders digests as hex for
 * both paths.
 */
package com.selnorio.micro.client.device;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.selnorio.micro.client.utils.Logger;
import com.selnorio.micro.client.utils.PreferenceHelper;

import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.List;

public class DeviceInfo {
    /**
     * Process-wide cache for getDeviceId; it is empty until the first call and nothing here resets
     * it.
     */
    private static String cachedDeviceId;

    public static String getDeviceId(Context mContext) {
        if (TextUtils.isEmpty(cachedDeviceId)) {
            // The order of preference is IMEI, then the hashed MAC, then the UUID fallback; each
            // getter runs again to supply the stored value.
            if (!TextUtils.isEmpty(getImei(mContext))) {
                cachedDeviceId = getImei(mContext);
            } else if (!TextUtils.isEmpty(getMacId(mContext))) {
                cachedDeviceId = getMacId(mContext);
            } else {
                cachedDeviceId = getFallbackId(mContext);
            }
        }

        return cachedDeviceId;
    }

    public static String getFallbackId(Context mContext) {
        return DeviceUtils.getUuid(mContext);
    }

    public static String getImei(Context mContext) {
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getDeviceId();
    }

    public static String getMacId(Context mContext) {
        // Gives a 32-character MD5 hex of the colon-separated MAC, or null when no wlan0 address
        // is found.
        return TextUtils.isEmpty(getWlanMac(mContext)) ? null : md5(getWlanMac(mContext));
    }

    public static String getAndroidId(Context mContext) {
        String androidId = "";
        androidId += Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId;
    }

    public static String getWlanMac(Context mContext) {
        String macStr = null;
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Only the interface named wlan0 is read; a null hardware address stops the loop
                // with macStr still null.
                if (nif.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null) {
                        break;
                    }

                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        // Each byte becomes two uppercase hex digits and a colon, so bytes
                        // 0x0A,0xFF give 0A:FF:, and the trailing colon is removed below.
                        res1.append(String.format("%02X:", b));
                    }

                    if (res1.length() > 0) {
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    macStr = res1.toString();
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Because the return is in finally, an exception logged above still yields null or the
            // address built before it.
            return TextUtils.isEmpty(macStr) ? null : macStr;
        }
    }


    public static String getStoredDeviceId(Context context) {
        String md5deviceid = PreferenceHelper.getInstance(context, "SETTING").getString("deviceid");
        if (TextUtils.isEmpty(md5deviceid)) {
            String imei = getImei(context);
            String aid = getAndroidId(context);
            String wlanmac = getWlanMac(context);
            // Missing parts become 0, so a device with only an Android ID of abc hashes the string
            // 0_abc_0.
            if (TextUtils.isEmpty(imei)) {
                imei = "0";
            }
            if (TextUtils.isEmpty(aid)) {
                aid = "0";
            }
            if (TextUtils.isEmpty(wlanmac)) {
                wlanmac = "0";
            }
            md5deviceid = imei + "_" + aid + "_" + wlanmac;
            // The stored and returned value is uppercase hex, while md5 itself returns lowercase.
            md5deviceid = md5(md5deviceid).toUpperCase();
            PreferenceHelper.getInstance(context, "SETTING").putString("deviceid", md5deviceid);
        }
        Logger.logDebug("getMd5H5DeviceId", "deviceId is " + md5deviceid);
        return md5deviceid;
    }


    public static String md5(String text) {
        String md5 = "";
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
            md.update(text.getBytes());
            byte[] b = md.digest();
            int digLen = b.length;
            StringBuffer buf = new StringBuffer();
            for (int i = 0; i < digLen; i++) {
                // Masking with 0xff maps negative bytes to 0 to 255, and values up to 0x0f get a
                // leading zero, so 5 becomes 05 and each byte is two digits.
                int temp = (b[i] & 0xff);
                String s = Integer.toHexString(temp);
                if (temp <= 0x0f) {
                    s = "0" + s;
                }
                buf.append(s);
            }
            md5 = buf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return md5;
    }
}
