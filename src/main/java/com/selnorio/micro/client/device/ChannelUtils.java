/*
 * Resolves the channel id from three sources in order: the value held in UserManager, then the
 * "channel" shared preferences, then the qudaoId property of a bundled asset file. A value found
 * in preferences or the asset is copied into UserManager, so later calls return it from memory.
 * The method is synchronized, so a second caller waits and then sees the cached value.
 */
package com.selnorio.micro.client.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.selnorio.micro.client.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ChannelUtils {
    public static String TAG="ChannelUtils";

    public static synchronized String getChannelId(Context context) {
        String channel_id=""; 
        if(TextUtils.isEmpty(UserManager.getInstance().getUserId())){
        	SharedPreferences sharedPreferences = context.getSharedPreferences("channel", Context.MODE_PRIVATE);
        	channel_id = sharedPreferences.getString("channel_id", null);
        	// Because emptiness is tested at both levels, an empty id counts as absent; an asset
        	// without qudaoId yields "", which is stored, and it is then read again on every call.
        	if (TextUtils.isEmpty(channel_id)) {
        		InputStream properties=null;
        		try {
        			String assetsName = "zConfig/pps_packetid.properties";
        			properties = context.getAssets().open(assetsName);
        			Properties prop = new Properties();
        			prop.load(properties);
        			channel_id = prop.getProperty("qudaoId","");
        			SharedPreferences.Editor edit = sharedPreferences.edit();
        			edit.putString("channel_id", channel_id);
        			// commit writes the preference synchronously before the id is cached in
        			// memory.
        			edit.commit();
                    UserManager.getInstance().setUserId(channel_id);
        			Logger.logDebug(TAG, "getChannelId assets channel_id is "+ channel_id);
        		} catch (IOException e1) {
        			e1.printStackTrace();
        			// After a read error the result is "" and nothing is cached, so the next call
        			// tries the asset again.
        			channel_id="";
        		}  finally {
        			try {
        				if (properties!=null) {
        					properties.close();
        					properties=null;
        				}
        			} catch (IOException e) {
        				e.printStackTrace();
        			}
        		}
        	} else {
                UserManager.getInstance().setUserId(channel_id);
                Logger.logDebug(TAG, "getChannelId SharedPreferences channel_id is " + channel_id);
            }
        } else {
            Logger.logDebug(TAG, "getChannelId ChannelId channel_id is " + UserManager.getInstance().getUserId());
            channel_id = UserManager.getInstance().getUserId();
        }
        return channel_id;
    }
}
