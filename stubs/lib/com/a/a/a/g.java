/*
 * A JSON array body counts here as no JSON object and reaches a(int) or a(String, Throwable),
 * where the library's JSON handler passes arrays to a callback of their own.
 */
package com.a.a.a;

import a.a.a.a.e_2;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the JSON response handler of the HTTP library, handed on to a response handler of
 * com.loopj.android:android-async-http made with this object, so the callbacks run on the looper
 * of the thread that made it. Each reply goes to exactly one callback:
 * a 2xx reply with a JSON object body to a(JSONObject), any other 2xx reply to a(int);
 * a failure with a JSON object body to a(int, e_2[], Throwable, JSONObject), any other failure to
 * a(String, Throwable), with the body text, or the error's text when there is no body.
 * The defaults do nothing, so a subclass may call super without another callback running.
 */
public abstract class g {

    final AsyncHttpResponseHandler responder = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] body) {
            JSONObject json = jsonObject(body);
            if (json != null) {
                a(json);
            } else {
                a(statusCode);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
            JSONObject json = jsonObject(body);
            if (json != null) {
                a(statusCode, headers(headers), error, json);
            } else if (body != null && body.length > 0) {
                a(new String(body, StandardCharsets.UTF_8), error);
            } else if (error != null) {
                a(error.getMessage() != null ? error.getMessage() : error.toString(), error);
            } else {
                a("HTTP " + statusCode, null);
            }
        }
    };

    /**
     * A 2xx reply whose body is a JSON object.
     */
    public void a(JSONObject response) {
    }

    /**
     * A failure without a JSON object body: the body text, or the error's text. Never null.
     */
    public void a(String responseString, Throwable throwable) {
    }

    /**
     * A 2xx reply whose body is not a JSON object.
     */
    public void a(int statusCode) {
    }

    /**
     * A failure whose body is a JSON object.
     */
    public void a(int statusCode, e_2[] headers, Throwable throwable, JSONObject errorResponse) {
    }

    private static JSONObject jsonObject(byte[] body) {
        if (body == null || body.length == 0) {
            return null;
        }
        try {
            return new JSONObject(new String(body, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            return null;
        }
    }

    private static e_2[] headers(Header[] headers) {
        if (headers == null) {
            return new e_2[0];
        }
        e_2[] result = new e_2[headers.length];
        for (int i = 0; i < headers.length; i++) {
            result[i] = new e_2(headers[i].getName(), headers[i].getValue());
        }
        return result;
    }
}
