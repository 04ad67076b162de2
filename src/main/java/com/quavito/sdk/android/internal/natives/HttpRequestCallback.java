package com.quavito.sdk.android.internal.natives;

/**
 * Receives the outcome of an HttpRequest.
 */
public interface HttpRequestCallback {
    void completed(int status, String reason, int contentLength, String contentType, String body);

    void exception(String message);
}
