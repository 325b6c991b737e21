/*
 * Keeps one header's name and value.
 */
package a.a.a.a;

import cz.msebera.android.httpclient.message.BasicHeader;

/**
 * Stand-in for the header type of the HTTP library: one header of a response (name and value),
 * handed on to the header class of the httpclient that com.loopj.android:android-async-http uses.
 */
public class e_2 extends BasicHeader {

    public e_2(String name, String value) {
        super(name, value);
    }
}
