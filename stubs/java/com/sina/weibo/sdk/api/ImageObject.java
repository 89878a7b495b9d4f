/*
 * Stand-in for the Weibo SDK: the image of a message, as a path or as bytes.
 */
package com.sina.weibo.sdk.api;

public class ImageObject {
    public String imagePath;
    public byte[] imageData;
}
