/*
 * Produces a device identifier and keeps it in two places. getUuid first asks readUuid, which
 * checks the UUID key of the SETTING preferences and then a uuid.data file under UUID/ on external
 * storage. Only when neither holds an id does it build one from device properties, hash it with
 * md5, and store it through saveUuid and the preferences. Access to storage depends on mounted
 * media and on the read or write storage permission.
 */
package com.selnorio.micro.client.device;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.selnorio.micro.client.utils.PermissionUtils;
import com.selnorio.micro.client.utils.PreferenceHelper;
import com.selnorio.micro.client.utils.StorageCacheUtils;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

public class DeviceUtils {

	public static String getUuid(Context context) {
		String uuid = DeviceUtils.readUuid(context);
		if (uuid == null) {
            String imie="";
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if(manager!=null)
            {
                imie = manager.getDeviceId();
            }
			String AndroidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			String mac="";
			WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			if(wifiManager!=null )
            {
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				if(wifiInfo!=null)
				{
					mac = wifiInfo.getMacAddress();
				}
			}
			String model = DeviceUtils.getModel();
			String manufacturer = DeviceUtils.getManufacturer();
			// The parts are joined in a fixed order: telephony device id, Android ID, Wi-Fi MAC,
			// model and manufacturer. Only when the trimmed result is empty does the stored random
			// string take its place.
			uuid = (imie + AndroidId + mac + model + manufacturer).trim();
			if(uuid.equals("")) {
				uuid = DeviceUtils.getRandomString(context, 16);
			}
			// md5 turns any input into 32 uppercase hex characters, so the id has the same length
			// whatever parts were available.
			uuid = DeviceUtils.md5(uuid);
			DeviceUtils.saveUuid(context, uuid);
			// Preferences receive the id even when saveUuid skipped the file, so the next readUuid
			// finds it there without touching storage.
			PreferenceHelper.getInstance(context, "SETTING").putString("UUID", uuid);
		}
		return uuid;
	}

	public static String getModel() {
		String model = Build.MODEL;
		if (model == null) {
			model = "";
		}
		return model;
	}

	public static String getManufacturer() {
		String manufacturer = Build.MANUFACTURER;
		if (manufacturer == null) {
			manufacturer = "";
		}
		return manufacturer;
	}

	public static String getRandomString(Context context, int length) {
		PreferenceHelper spHelper = PreferenceHelper.getInstance(context, "SETTING");
		String randomStr = spHelper.getString("RANDOM");
		// Once RANDOM is stored, it is returned unchanged whatever length is asked for; the first
		// call picks length characters from the 62 in buffer.
		if (randomStr == null) {
			StringBuffer buffer = new StringBuffer("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ");
			StringBuffer sb = new StringBuffer();
			Random r = new Random();
			int range = buffer.length();
			for (int i = 0; i < length; i++) {
				sb.append(buffer.charAt(r.nextInt(range)));
			}
			randomStr =  sb.toString();
			spHelper.putString("RANDOM", randomStr);
		}
		return randomStr;
	}

	/**
	 * 读取UUID的值，优先从SETTING中读取，其次从sd卡的UUID文件中读取。
     */
	public static String readUuid(Context context) {
		PreferenceHelper spHelper = PreferenceHelper.getInstance(context, "SETTING");
		String uuid = spHelper.getString("UUID");
		if (uuid == null) {
			boolean sdCardExist = Environment.getExternalStorageState()
					.equals(android.os.Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
			if (sdCardExist) {
				if (PermissionUtils.hasPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
					String path = Environment.getExternalStorageDirectory().getPath() + "/UUID/";
					String fileName = "uuid.data";
					File file2 = new File(path + fileName);// 实例化uuid文件
					if(file2.exists()) {
						uuid = StorageCacheUtils.readCacheFile(context,"UUID",fileName);
						// The file's content is copied into preferences, so later reads never
						// reach external storage.
						spHelper.putString("UUID", uuid);
					}
				}
			}
		}
		return uuid;
	}

	/**
	 * 对于获取到的唯一标识用MD5算法处理
	 */
	public static String md5(String str) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.reset();
			md.update(str.getBytes());
			byte[] hashCode = md.digest();
			return toHexString(hashCode, "");
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}
	}

	public static String toHexString(byte hashCode[], String separate) {
		StringBuilder sb = new StringBuilder();
		final char[] DIGITS_UPPER = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
		for (byte b : hashCode) {
			// Example: byte 0xAB (-85) gives (b >> 4) & 0xf = 10, which is 'A', and b & 0xf = 11,
			// which is 'B'; the mask drops the sign bits that the shift copies in.
			sb.append(DIGITS_UPPER[(b >> 4) & 0xf]);
			sb.append(DIGITS_UPPER[b & 0xf]);
		}
		return sb.toString();
	}

	/**
	 * 保存uuid到sd卡的UUID文件夹中
     */
	public static void saveUuid(Context context, String uuid) {
		// Null or empty ids are not written.
		if (uuid == null || uuid.equals("")) {
			return;
		}
		if (PermissionUtils.hasPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			boolean sdCardExist = Environment.getExternalStorageState()
					.equals(android.os.Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
			if (sdCardExist) {
				File sdDir = Environment.getExternalStorageDirectory();// 获取根目录
				String path = sdDir.getPath() + "/UUID/";
				File dirFirstFolder = new File(path);
				if (!dirFirstFolder.exists()) {// 判断文件夹是否存在
					// mkdir creates only the last folder; its parent is the storage root, which
					// already exists.
					dirFirstFolder.mkdir();
				}
				String fileName = "uuid.data";
				File file2 = new File(path + fileName);
				// An existing file is never overwritten, so the first id saved to storage stays
				// there.
				if (!file2.exists()) {
					StorageCacheUtils.writeCacheFile(context,uuid,"UUID",fileName);
				}
			}
		}
	}
}
