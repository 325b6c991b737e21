package com.a.a.a;

import com.loopj.android.http.AsyncHttpClient;

/**
 * Stand-in for the client of the HTTP library, handed on to com.loopj.android:android-async-http.
 * When the JVM properties http.proxyHost and http.proxyPort are set, every request goes through
 * that proxy; they are read at each request, so they may be set after the client is made.
 */
public class a_2 {

    private final AsyncHttpClient client = new AsyncHttpClient();

    /**
     * Posts params to url as a form. The handler's callbacks run on the looper of the thread that
     * made the handler.
     */
    public void a(String url, n params, g handler) {
        String proxyHost = System.getProperty("http.proxyHost");
        String proxyPort = System.getProperty("http.proxyPort");
        if (proxyHost != null && proxyPort != null) {
            client.setProxy(proxyHost, Integer.parseInt(proxyPort.trim()));
        }
        client.post(url, params.params, handler.responder);
    }
}
