/*
 * Sends each HttpRequest on its own new thread with a fresh Apache DefaultHttpClient. It builds a
 * POST, GET or PUT from the request's numeric method code, then adds the headers and URL. The
 * outcome goes to the callback, either completed with status, reason, length, content type and
 * body, or exception with a message. A volatile flag set by cancelAllRequests stops new requests
 * and suppresses callbacks for requests in flight. Nothing clears it, so cancellation lasts for
 * the instance. The client's connection manager is shut down after each request.
 */
package com.quavito.sdk.android.internal.service.http;

import android.util.Log;

import com.quavito.sdk.android.internal.natives.HttpRequest;
import com.quavito.sdk.android.internal.natives.HttpRequestCallback;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class DefaultHttpService implements HttpService {
    private static final String TAG = "HttpService";
    /**
     * Volatile so request threads see the cancelling thread's write without locking.
     */
    private volatile boolean cancelAllRequests = false;

    @Override
    public void sendRequest(final HttpRequest request, final HttpRequestCallback callback) {
        Log.d(TAG, "Http request to " + request.getUrl());

        // Checked on the caller's thread, so a cancelled service never spawns a thread.
        if (cancelAllRequests) {
            Log.d(TAG, "Ignoring http request, since we've got cancelAllRequests");
            return;
        }

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // A new client per request means no connections are shared; the finally block
                // shuts it down.
                HttpClient client = new DefaultHttpClient();
                try {
                    HttpRequestBase httpRequest;
                    // 0 = POST, 1 = GET, 2 = PUT
                    switch (request.getMethod()) {
                        case 0:
                            HttpPost post = new HttpPost();
                            // The body is sent UTF-8 encoded; GET sends none.
                            post.setEntity(new StringEntity(request.getBody(), "UTF-8"));
                            httpRequest = post;
                            break;
                        case 1:
                            httpRequest = new HttpGet();
                            break;
                        case 2:
                            HttpPut put = new HttpPut();
                            put.setEntity(new StringEntity(request.getBody(), "UTF-8"));
                            httpRequest = put;
                            break;
                        // Any other code, such as 3, reports an exception without sending,
                        // whatever the cancel flag says; finally still shuts the client down.
                        default:
                            callback.exception("Unknown http method");
                            return;
                    }

                    for (Map.Entry<String, String> entry : request.getHeaders().entrySet()) {
                        httpRequest.addHeader(entry.getKey(), entry.getValue());
                    }

                    // A malformed URL throws here and is reported through the catch below.
                    httpRequest.setURI(new URI(request.getUrl()));

                    HttpResponse response = client.execute(httpRequest);
                    // A reply such as 204 No Content has no entity.
                    HttpEntity entity = response.getEntity();

                    // The body is read completely before the cancel flag is checked.
                    String responseString = entity != null ? readInput(entity.getContent()) : "";
                    Log.v(TAG, "Http response: " + responseString);

                    // Checked again because cancellation may arrive while the request is in
                    // flight.
                    if (!cancelAllRequests) {
                        // The content length is cast to int, and the content type is null when the
                        // entity has no such header.
                        callback.completed(
                                response.getStatusLine().getStatusCode(),
                                response.getStatusLine().getReasonPhrase(),
                                entity != null ? (int) entity.getContentLength() : 0,
                                entity != null && entity.getContentType() != null ? entity.getContentType().getValue() : null,
                                responseString);
                    } else {
                        Log.d(TAG, "Canceled http request");
                    }
                } catch (Exception e) {
                    if (!cancelAllRequests) {
                        Log.e(TAG, e.getClass().getSimpleName() + ": " + e.getMessage());
                        // The message has the form "SimpleName: message", so an IOException with
                        // message x gives "IOException: x".
                        callback.exception(e.getClass().getSimpleName() + ": " + e.getMessage());
                    } else {
                        Log.d(TAG, "Canceled http request");
                    }
                } finally {
                    client.getConnectionManager().shutdown();
                }
            }
        });
        thread.start();
    }

    /**
     * Joins lines with no separator, so "a\nb" becomes "ab"; closing the reader also closes the
     * entity stream.
     */
    private String readInput(InputStream is) throws IOException {
        BufferedReader br = new BufferedReader(new InputStreamReader(new BufferedInputStream(is), "UTF-8"));
        StringBuilder sb = new StringBuilder();
        try {
            String inString = br.readLine();
            while (inString != null) {
                sb.append(inString);
                inString = br.readLine();
            }
        } finally {
            br.close();
        }
        return sb.toString();
    }

    @Override
    public void cancelAllRequests() {
        cancelAllRequests = true;
    }
}
