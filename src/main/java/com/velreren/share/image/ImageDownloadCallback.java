/*
 * Result of one image download: the bitmap with its url, or a failure reason.
 */
package com.velreren.share.image;

import android.graphics.Bitmap;

public interface ImageDownloadCallback
{
	void onSuccess(String url, Bitmap bitmap);

	void onFailure(String failedReason);
}
