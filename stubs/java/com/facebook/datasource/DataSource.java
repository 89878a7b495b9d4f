/*
 * Stand-in for the image pipeline library, under the names the app calls: a data source.
 * subscribe(subscriber, executor) fetches the uri off the main thread and decodes it with
 * BitmapFactory; the subscriber then gets, on the executor, onNewResultImpl(bitmap) or
 * onFailureImpl(this), where getFailureCause() gives the cause.
 */
package com.facebook.datasource;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Executor;

/**
 * The library's DataSource is an interface, not a fetching class.
 */
public class DataSource<T> {
    private final Uri uri;
    private volatile Throwable failure;

    public DataSource(Uri uri) {
        this.uri = uri;
    }

    public void subscribe(final BaseBitmapDataSubscriber subscriber, final Executor executor) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try (InputStream in = new URL(uri.toString()).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap == null) {
                        failure = new IOException("cannot decode " + uri);
                    }
                } catch (Exception e) {
                    failure = e;
                }
                final Bitmap result = bitmap;
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            // The library closes the image reference after onNewResultImpl
                            // returns; this stub never does.
                            subscriber.onNewResultImpl(result);
                        } else {
                            subscriber.onFailureImpl(DataSource.this);
                        }
                    }
                });
            }
        }).start();
    }

    public Throwable getFailureCause() {
        return failure;
    }
}
