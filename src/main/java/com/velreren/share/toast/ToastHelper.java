package com.velreren.share.toast;

import com.velreren.share.ShareConfig;

/**
 * Shows share messages through the configured ShareToast.
 */
public class ToastHelper
{
	public static void show(String message)
	{
		ShareConfig config = com.velreren.share.d.d.a().b();
		if (config != null && config.getToast() != null)
		{
			config.getToast().a(message);
		}
	}
}
