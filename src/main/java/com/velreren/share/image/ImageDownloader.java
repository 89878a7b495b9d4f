package com.velreren.share.image;

import android.content.Context;

import com.velreren.share.ShareConfig;

/**
 * Downloads share images through the configured ImageLoader.
 */
public class ImageDownloader
{
	public static void download(Context context, String url, ImageDownloadCallback callback)
	{
		ShareConfig config = com.velreren.share.d.d.a().b();
		if (config == null || config.getImageLoader() == null)
		{
			callback.onFailure("no image loader");
			return;
		}
		config.getImageLoader().a(context, url, callback);
	}
}
