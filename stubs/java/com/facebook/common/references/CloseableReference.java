/*
 * Stand-in for the image pipeline library, under the names the app calls: a reference to
 * a result.
 */
package com.facebook.common.references;

public class CloseableReference<T> {
}
