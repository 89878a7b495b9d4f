/*
 * Constant ids passed to the platform SDKs; SharePlatformActivity uses WX_APP_ID both to create
 * the API and to register it.
 */
package com.velreren.share.config;

/**
 * Platform app ids; "default" like the app's other share switches.
 */
public class ShareAppConfig
{
	public static final String WX_APP_ID = "default";

	public static final String SINA_APP_KEY = "default";

	public static final String SINA_REDIRECT_URL = "default";

	public static final String SINA_SCOPE = "default";
}
