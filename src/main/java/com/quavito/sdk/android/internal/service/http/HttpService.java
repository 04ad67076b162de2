/*
 * Sends an HttpRequest, reporting its outcome through an HttpRequestCallback, and cancels all
 * outstanding requests.
 */
package com.quavito.sdk.android.internal.service.http;

import com.quavito.sdk.android.internal.natives.HttpRequest;
import com.quavito.sdk.android.internal.natives.HttpRequestCallback;

public interface HttpService {
    void sendRequest(HttpRequest request, HttpRequestCallback callback);
    void cancelAllRequests();
}
