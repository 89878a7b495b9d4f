/*
 * Stand-in for the image pipeline library, under the names the app calls: fetchDecodedImage gives
 * a data source that fetches the request's uri.
 */
package com.facebook.imagepipeline.core;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;

public class ImagePipeline {

    public DataSource<CloseableReference<CloseableImage>> fetchDecodedImage(ImageRequest request, Object callerContext) {
        // callerContext is ignored and nothing is cached between requests.
        return new DataSource<>(request.getSourceUri());
    }
}
