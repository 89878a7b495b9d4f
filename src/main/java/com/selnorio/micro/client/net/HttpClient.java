/*
 * Runs each GET on a cached thread pool, reads the whole body, then posts the status and body to
 * the main looper, where the callback is chosen by status. For codes of 400 and above the body
 * comes from the error stream, so failures still carry the server's text. Any exception becomes
 * code -1 with the exception message as body. Both paths meet in deliver, so every request ends in
 * exactly one main-thread dispatch unless it is cancelled.
 */
package com.selnorio.micro.client.net;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs GET requests off the main thread and hands each result to its callback on the main thread.
 */
public class HttpClient {
    private static HttpClient instance;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    public void request(final String url, final ResponseCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Stays -1 when the connection fails before a status is read, which deliver treats
                // as a failure.
                int code = -1;
                String body;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    code = connection.getResponseCode();
                    // A 500 reads the error stream, which can be null, hence the null check before
                    // reading.
                    InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    if (in != null) {
                        byte[] buffer = new byte[4096];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                        }
                        in.close();
                    }
                    connection.disconnect();
                    // Always decoded as UTF-8, whatever charset the response declares.
                    body = out.toString("UTF-8");
                } catch (Exception e) {
                    // String.valueOf turns a null message into the text "null", so the body handed
                    // on is never null.
                    body = String.valueOf(e.getMessage());
                }
                deliver(callback, code, body);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void deliver(final ResponseCallback callback, final int code, final String body) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Checked on the main thread just before dispatch, so setting cancelled before
                // this runnable runs drops both callbacks; the network work itself still finishes.
                if (callback.cancelled) {
                    return;
                }
                // Only 200 to 299 count as success: a 204 calls onSuccess with an empty body,
                // while 404 or -1 call onFailure.
                if (code >= 200 && code < 300) {
                    callback.onSuccess(body);
                } else {
                    callback.onFailure(code, body);
                }
            }
        });
    }
}
