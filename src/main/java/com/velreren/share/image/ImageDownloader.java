/*
 * Forwards a download to the ImageLoader of the current ShareConfig; the callback is handed on
 * unchanged, so the loader reports the result.
 */
package com.velreren.share.image;

import android.content.Context;

import com.velreren.share.ShareConfig;
import com.velreren.share.config.ShareConfigHolder;

/**
 * Downloads share images through the configured ImageLoader.
 */
public class ImageDownloader
{
	public static void download(Context context, String url, ImageDownloadCallback callback)
	{
		ShareConfig config = ShareConfigHolder.getInstance().getConfig();
		if (config == null || config.getImageLoader() == null)
		{
			// Without a loader the callback fails at once on the calling thread, so the caller
			// still gets a result.
			callback.onFailure("no image loader");
			return;
		}
		config.getImageLoader().loadImage(context, url, callback);
	}
}
