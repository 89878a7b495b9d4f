/*
 * Stand-in for the image pipeline library, under the names the app calls: nothing needs
 * setting up here, as each request fetches and decodes its uri itself.
 */
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {

    /**
     * Empty, unlike the library's setup.
     */
    public static void initialize(Context context) {
    }
}
