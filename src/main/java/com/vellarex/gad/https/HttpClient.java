/*
 * Sends GET and POST requests through one shared asynchronous client after url() has rewritten
 * each URL's scheme and host.
 */
package com.vellarex.gad.https;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class HttpClient {
    private static final AsyncHttpClient client = new AsyncHttpClient();

    public static void get(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        client.get(url(url), params, handler);
    }

    public static void post(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        client.post(url(url), params, handler);
    }

    /**
     * Points the URL at the server named by the system property gad.server (scheme://host[:port]),
     * keeping path and query. Without the property the URL is used as written.
     */
    public static String url(String url) {
        String server = System.getProperty("gad.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        int slash = url.indexOf('/', url.indexOf("://") + 3);
        return server + (slash < 0 ? "" : url.substring(slash));
    }
}
