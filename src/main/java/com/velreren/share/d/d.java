package com.velreren.share.d;

import com.velreren.share.ShareConfig;

/**
 * Holds the ShareConfig the app configures at start.
 */
public class d
{
	private static final d instance = new d();

	private ShareConfig config;

	public static d a()
	{
		return instance;
	}

	public void a(ShareConfig config)
	{
		this.config = config;
	}

	public ShareConfig b()
	{
		return config;
	}
}
