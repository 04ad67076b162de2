package com.quavito.sdk.android.internal.natives;

import java.util.Map;

/**
 * A request for an HttpService to send.
 */
public interface HttpRequest {
    String getUrl();

    /**
     * 0 = POST, 1 = GET, 2 = PUT.
     */
    int getMethod();

    /**
     * Sent with POST and PUT.
     */
    String getBody();

    Map<String, String> getHeaders();
}
