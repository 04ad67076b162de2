/*
 * Posts JSON to a URL or gets one, each with an integer timeout, returning a String.
 */
package com.quavito.sdk.android.internal.service.pubnub.http;

import com.google.gson.JsonObject;

import java.io.IOException;

public interface HttpRequester {
    String postJson(String url, JsonObject json, int timeout) throws InterruptedException, IOException;

    String get(String url, int timeout) throws InterruptedException, IOException;
}
