package com.selnorio.micro.client.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.selnorio.micro.client.utils.ImageLoader;

public class ShareImageLoader implements com.velreren.share.d.b {

    @Override
    public void a(Context context, final String url, final com.velreren.share.e.b onImageLoaderListener) {
        ImageLoader.getInstance().loadBitmap(url, new ImageLoader.ImageLoadCallback<Bitmap>() {
            @Override
            public void onSuccess(Uri uri, Bitmap result) {
                onImageLoaderListener.a(url, result);
            }

            @Override
            public void onStart(Uri uri) {
                onImageLoaderListener.a(url);
            }

            @Override
            public void onFailure(Uri uri, Throwable throwable) {
                onImageLoaderListener.a(throwable.getMessage());
            }
        }
        );

    }
}
