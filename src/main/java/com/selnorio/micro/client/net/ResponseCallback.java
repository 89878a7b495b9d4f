/*
 * Callback pair for one HttpClient request; the volatile flag lets any thread cancel delivery, and
 * HttpClient checks it on the main thread.
 */
package com.selnorio.micro.client.net;

/**
 * Result of one request, delivered on the main thread unless cancelled is set.
 */
public abstract class ResponseCallback<T> {
    public volatile boolean cancelled;

    public abstract void onFailure(int code, String error);

    public abstract void onSuccess(T result);
}
