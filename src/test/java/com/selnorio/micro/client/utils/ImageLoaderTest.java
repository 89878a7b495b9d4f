/*
 * Robolectric tests of ImageLoader.loadBitmap running on the image pipeline stubs. A locally
 * served 4 by 3 image must reach onSuccess with its size intact and on the main thread. A fetch
 * from an unreachable port must reach onFailure with a message. The callback only stores what it
 * receives, so each test waits with EventServer.idleUntil until its field is set.
 */
package com.selnorio.micro.client.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.selnorio.micro.client.EventServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    private Bitmap loaded;
    private Thread loadedOn;
    private Throwable failure;

    private final ImageLoader.ImageLoadCallback<Bitmap> callback = new ImageLoader.ImageLoadCallback<Bitmap>() {
        @Override
        public void onCancel(Uri uri) {
        }

        @Override
        public void onSuccess(Uri uri, Bitmap result) {
            // The thread is recorded together with the bitmap so the test can tell where delivery
            // happened.
            loaded = result;
            loadedOn = Thread.currentThread();
        }

        @Override
        public void onFailure(Uri uri, Throwable throwable) {
            failure = throwable;
        }
    };

    @Test
    public void loadBitmapHandsACopyToTheMainThread() throws Exception {
        ImageLoader.getInstance().loadBitmap(EventServer.start().serveImage(4, 3), callback);
        EventServer.idleUntil(() -> loaded != null);
        assertEquals(4, loaded.getWidth());
        assertEquals(3, loaded.getHeight());
        // assertSame against the main looper's thread shows the result was delivered there, not on
        // the fetch thread.
        assertSame(Looper.getMainLooper().getThread(), loadedOn);
    }

    @Test
    public void loadBitmapReportsAFailedFetch() throws Exception {
        ImageLoader.getInstance().loadBitmap("http://localhost:1/none.png", callback);
        EventServer.idleUntil(() -> failure != null);
        assertNotNull(failure.getMessage());
    }
}
