/*
 * Stand-in for the image pipeline library, under the names the app calls: a bitmap
 * subscriber: a(bitmap) on success, f(dataSource) on failure. c(dataSource) is a hook this
 * stand-in never calls.
 */
package com.facebook.imagepipeline.e;

import android.graphics.Bitmap;

import com.facebook.common.references.a;

public abstract class b {

    public void c(com.facebook.datasource.b<a<com.facebook.imagepipeline.g.b>> dataSource) {
    }

    public abstract void f(com.facebook.datasource.b dataSource);

    public abstract void a(Bitmap bitmap);
}
