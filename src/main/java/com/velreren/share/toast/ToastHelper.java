/*
 * Shows a message through the ShareToast of the current config and does nothing when either the
 * config or the toast is missing.
 */
package com.velreren.share.toast;

import com.velreren.share.ShareConfig;
import com.velreren.share.config.ShareConfigHolder;

/**
 * Shows share messages through the configured ShareToast.
 */
public class ToastHelper
{
	public static void show(String message)
	{
		ShareConfig config = ShareConfigHolder.getInstance().getConfig();
		if (config != null && config.getToast() != null)
		{
			config.getToast().show(message);
		}
	}
}
