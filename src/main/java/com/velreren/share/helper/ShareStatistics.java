/*
 * Records a statistic only as a debug log line, so it has no effect while logging is off.
 */
package com.velreren.share.helper;

import com.velreren.share.debug.ShareLogger;

public class ShareStatistics
{
	public static void record(int type, String key)
	{
		ShareLogger.log("ShareStatistics", "type = " + type + ", key = " + key);
	}
}
