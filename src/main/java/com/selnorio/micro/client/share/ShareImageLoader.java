/*
 * Adapts the app's ImageLoader to the share library's image-loader interface: loadBitmap fetches
 * the url and its outcome goes to the share callback. Success passes the url and the bitmap;
 * cancellation and failure both end in onFailure, cancellation passing the url and failure the
 * error's message.
 */
package com.selnorio.micro.client.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.selnorio.micro.client.utils.ImageLoader;
import com.velreren.share.image.ImageDownloadCallback;

public class ShareImageLoader implements com.velreren.share.interfaces.ImageLoader {

    @Override
    public void loadImage(Context context, final String url, final ImageDownloadCallback onImageLoaderListener) {
        ImageLoader.getInstance().loadBitmap(url, new ImageLoader.ImageLoadCallback<Bitmap>() {
            @Override
            public void onSuccess(Uri uri, Bitmap result) {
                onImageLoaderListener.onSuccess(url, result);
            }

            @Override
            public void onCancel(Uri uri) {
                onImageLoaderListener.onFailure(url);
            }

            @Override
            public void onFailure(Uri uri, Throwable throwable) {
                onImageLoaderListener.onFailure(throwable.getMessage());
            }
        }
        );

    }
}
