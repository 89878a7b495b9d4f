/*
 * Looks the config up on every call, so logging follows the current config; nothing is written
 * without a config, without a logger, or while logging is off.
 */
package com.velreren.share.debug;

import com.velreren.share.ShareConfig;
import com.velreren.share.config.ShareConfigHolder;

/**
 * Writes to the configured DebugLogger while it reports logging on.
 */
public class ShareLogger
{
	public static void log(String tag, String msg)
	{
		ShareConfig config = ShareConfigHolder.getInstance().getConfig();
		if (config != null && config.getDebugLog() != null && config.getDebugLog().isDebugEnabled())
		{
			config.getDebugLog().log(tag, msg);
		}
	}
}
