/*
 * Fetches a decoded image for a URL through the Fresco pipeline and hands a copy of the bitmap to
 * an ImageLoadCallback. loadBitmap parses the URL and subscribes to the pipeline's data source,
 * and the subscriber's callbacks run through UiThreadImmediateExecutorService. On a new result the
 * bitmap is copied at once and the copy goes to the single background executor. postResult then
 * moves it to the main looper for onSuccess, while cancellation and failure reach the callback
 * straight from the subscriber. Fresco is initialized in the private constructor, so the pipeline
 * is ready before any load made through getInstance.
 */
package com.selnorio.micro.client.utils;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.selnorio.micro.client.MyApp;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Loads bitmaps through Fresco. Each delivered bitmap is copied as it is delivered, while the
 * pipeline still holds it, and the copy is then handed on by one background thread to the callback
 * on the main thread.
 */
public class ImageLoader {
    /**
     * A single worker thread, so copies reach the main thread in the order their results arrived.
     */
    private ExecutorService executor;
    private static ImageLoader instance;

    private ImageLoader(){
        executor = Executors.newSingleThreadExecutor();
        Fresco.initialize(MyApp.getInstance());
    }

    public static ImageLoader getInstance(){
        if(instance == null){
            instance = new ImageLoader();
        }
        return instance;
    }

    /**
     * An empty or null url returns without any callback. An exception thrown while building or
     * subscribing to the request is printed and passed to onFailure with the parsed Uri.
     */
    public final void loadBitmap(final String url, final ImageLoadCallback<Bitmap> callback){
        if(!TextUtils.isEmpty(url)) try{
            loadBitmapInternal(Uri.parse(url), callback);
        }catch (Exception e){
            e.printStackTrace();
            callback.onFailure(Uri.parse(url), e);
        }
    }

    private void loadBitmapInternal(final Uri uri, final ImageLoadCallback<Bitmap> callback) throws Exception{
        ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(uri);
        ImageRequest imageRequest = requestBuilder.build();
        // The caller context passed to the pipeline is null, and the returned data source delivers
        // through the subscriber below.
        DataSource<CloseableReference<CloseableImage>> dataSource = ImagePipelineFactory.getInstance().getImagePipeline().fetchDecodedImage(imageRequest, null);
        dataSource.subscribe(new BaseBitmapDataSubscriber(){
            @Override
            public void onCancellation(DataSource<CloseableReference<CloseableImage>> dataSource) {
                // The base class is called first, then onCancel with the requested uri.
                super.onCancellation(dataSource);
                if(callback!=null) {
                    callback.onCancel(uri);
                }
            }

            @Override
            public void onFailureImpl(DataSource dataSource) {
                if (callback != null) {
                    // The cause stays null when no data source is given, so onFailure may receive
                    // a null Throwable.
                    Throwable throwable = null;
                    if (dataSource!=null) {
                        throwable = dataSource.getFailureCause();
                    }
                    callback.onFailure(uri, throwable);
                }

            }

            @Override
            public void onNewResultImpl(@Nullable final Bitmap bitmap) {
                // A null or already recycled bitmap is dropped without any callback, so the caller
                // hears nothing for that result.
                if(callback!=null && bitmap!=null && !bitmap.isRecycled()){
                    // The pipeline may recycle or reuse its bitmap once this call returns.
                    final Bitmap resultBitmap = bitmap.copy(bitmap.getConfig(), bitmap.isMutable());
                    submitTask(new Callable<Bitmap>() {
                        @Override
                        public Bitmap call() throws Exception {
                            // Bitmap.copy returns null when the copy cannot be made, and then
                            // nothing is posted and onSuccess is never called.
                            if(resultBitmap!=null && !resultBitmap.isRecycled()){
                                postResult(resultBitmap, uri, callback);
                            }
                            return resultBitmap;
                        }
                    });
                }
            }

        }, UiThreadImmediateExecutorService.getInstance());
    }

    private <T> Future<T> submitTask(Callable<T> callable){
        // The returned Future is not kept by the caller, so results travel only through
        // postResult.
        return executor.submit(callable);
    }

    private <T> void postResult(final T result, final Uri uri, final ImageLoadCallback<T> callback){
        // A Handler on the main looper makes onSuccess run on the UI thread, whichever thread
        // calls postResult.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(uri, result);
            }
        });
    }

    /**
     * Implemented by callers, and onSuccess and onCancel carry the uri parsed from the requested
     * URL.
     */
    public interface ImageLoadCallback<T>{
        void onCancel(Uri uri);
        void onSuccess(Uri uri, T result);
        void onFailure(Uri uri, Throwable throwable);
    }
}
