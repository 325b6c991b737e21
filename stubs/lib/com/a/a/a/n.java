/*
 * Holds a post's form fields.
 */
package com.a.a.a;

import com.loopj.android.http.RequestParams;

/**
 * Stand-in for the request parameters of the HTTP library: the form fields a post sends, handed
 * on to the parameters of com.loopj.android:android-async-http.
 */
public class n {

    final RequestParams params = new RequestParams();

    /**
     * Adds the form field key=value.
     */
    public void a(String key, String value) {
        params.put(key, value);
    }
}
