/*
 * Eagerly created singleton holding one ShareConfig; the logger, the toast and the image
 * downloader read it on every call and skip their work or report failure while it is null.
 */
package com.velreren.share.config;

import com.velreren.share.ShareConfig;

/**
 * Holds the ShareConfig the app configures at start.
 */
public class ShareConfigHolder
{
	private static final ShareConfigHolder instance = new ShareConfigHolder();

	private ShareConfig config;

	public static ShareConfigHolder getInstance()
	{
		return instance;
	}

	public void setConfig(ShareConfig config)
	{
		this.config = config;
	}

	public ShareConfig getConfig()
	{
		return config;
	}
}
