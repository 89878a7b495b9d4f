/*
 * Stand-in for the image pipeline library, under the names the app calls: a decoded image.
 */
package com.facebook.imagepipeline.image;

public class CloseableImage {
}
