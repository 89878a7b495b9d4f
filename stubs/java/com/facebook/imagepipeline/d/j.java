/*
 * Stand-in for the image pipeline library, under the names the app calls: a() is the
 * pipeline's holder, h() the pipeline, and b(request, callerContext) a data source that fetches
 * the request's uri.
 */
package com.facebook.imagepipeline.d;

import com.facebook.common.references.a;
import com.facebook.datasource.b;
import com.facebook.imagepipeline.request.ImageRequest;

public class j {
    private static final j instance = new j();

    public static j a() {
        return instance;
    }

    public j h() {
        return this;
    }

    public b<a<com.facebook.imagepipeline.g.b>> b(ImageRequest request, Object callerContext) {
        return new b<>(request.getSourceUri());
    }
}
