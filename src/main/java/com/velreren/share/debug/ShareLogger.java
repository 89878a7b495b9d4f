package com.velreren.share.debug;

import com.velreren.share.ShareConfig;

/**
 * Writes to the configured DebugLogger while it reports logging on.
 */
public class ShareLogger
{
	public static void log(String tag, String msg)
	{
		ShareConfig config = com.velreren.share.d.d.a().b();
		if (config != null && config.getDebugLog() != null && config.getDebugLog().a())
		{
			config.getDebugLog().a(tag, msg);
		}
	}
}
