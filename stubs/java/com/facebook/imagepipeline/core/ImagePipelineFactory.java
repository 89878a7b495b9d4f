/*
 * Stand-in for the image pipeline library, under the names the app calls: the holder of the
 * pipeline.
 */
package com.facebook.imagepipeline.core;

public class ImagePipelineFactory {
    private static final ImagePipelineFactory instance = new ImagePipelineFactory();

    private final ImagePipeline imagePipeline = new ImagePipeline();

    public static ImagePipelineFactory getInstance() {
        // Ready without initialize, unlike the library, which throws.
        return instance;
    }

    public ImagePipeline getImagePipeline() {
        return imagePipeline;
    }
}
