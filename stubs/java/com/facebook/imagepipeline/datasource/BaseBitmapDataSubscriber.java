/*
 * Stand-in for the image pipeline library, under the names the app calls: a bitmap
 * subscriber: onNewResultImpl(bitmap) on success, onFailureImpl(dataSource) on failure.
 * onCancellation(dataSource) is a hook this stand-in never calls.
 */
package com.facebook.imagepipeline.datasource;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.image.CloseableImage;

/**
 * Unlike the library's class, this extends no BaseDataSubscriber.
 */
public abstract class BaseBitmapDataSubscriber {

    public void onCancellation(DataSource<CloseableReference<CloseableImage>> dataSource) {
    }

    public abstract void onFailureImpl(DataSource dataSource);

    public abstract void onNewResultImpl(Bitmap bitmap);
}
