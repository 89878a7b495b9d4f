/*
 * Wraps a named private SharedPreferences file with string get and put. One helper per file name
 * is cached in a static map, so repeated getInstance calls share the same preferences and editor.
 */
package com.selnorio.micro.client.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class PreferenceHelper {

    public static final String PREFERENCE_NAME = "SETTING";

    public static final String RANDOM = "RANDOM";

    public static final String DEVICEID = "deviceid";

    public static final String UUID = "UUID";

    public static PreferenceHelper getInstance(Context context, String preferenceName) {
        PreferenceHelper instance = null;
        // The context is used only the first time a name is seen, and later calls return the
        // cached helper and ignore their context.
        if (!InstanceCache.instances.containsKey(preferenceName)) {
            instance = new PreferenceHelper(context, preferenceName);
            InstanceCache.instances.put(preferenceName, instance);
        }
        return InstanceCache.instances.get(preferenceName);
    }

    public static class InstanceCache {

        public static Map<String, PreferenceHelper> instances = new HashMap<>();

    }

    private SharedPreferences preferences;

    private SharedPreferences.Editor editor;

    public PreferenceHelper(Context context, String preference) {
        this.preferences = context.getSharedPreferences(preference, Context.MODE_PRIVATE);
        // One editor is kept for the helper's whole lifetime and reused by every putString.
        this.editor = this.preferences.edit();
    }

    public String getString(String key) {
        if ((key != null) && (!key.equals(""))) {
            return this.preferences.getString(key, null);
        }
        return null;
    }

    public void putString(String key, String value) {
        if ((key != null) && (!key.equals(""))) {
            this.editor.putString(key, value);
            // commit writes synchronously on the calling thread, and a null value removes the key
            // instead of storing it.
            this.editor.commit();
        }
    }


}
