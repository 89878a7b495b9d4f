/*
 * Supplied through ShareConfig; ImageDownloader passes its callback straight to loadImage, so the
 * implementation reports success or failure through it.
 */
package com.velreren.share.interfaces;

import android.content.Context;

import com.velreren.share.image.ImageDownloadCallback;

/**
 * Image loader the app hands to the share library to fetch share images.
 */
public interface ImageLoader
{
	void loadImage(Context context, String url, ImageDownloadCallback callback);
}
