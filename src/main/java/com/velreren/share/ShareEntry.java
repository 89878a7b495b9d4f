/*
 * Starts a share by parking the params in the process-wide ShareResultNotifier and opening the
 * picker, which reads them back; a second call before the picker reads them replaces the first
 * params.
 */
package com.velreren.share;

import android.content.Context;
import android.content.Intent;

import com.velreren.share.model.SharePlatformActivity;
import com.velreren.share.model.ShareResultNotifier;

import org.qiyi.share.bean.ShareParams;

/**
 * Entry of the share library: shows the params' platforms for the user to pick one.
 */
public class ShareEntry
{
	public static void share(Context context, ShareParams params)
	{
		ShareResultNotifier.getInstance().setShareParams(params);
		Intent intent = new Intent(context, SharePlatformActivity.class);
		// Callers may pass the application context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
