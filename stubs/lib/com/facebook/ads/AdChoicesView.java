/*
 * Ignores its ad and draws nothing.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the "ad choices" mark of a native ad of the Facebook audience network ad service:
 * an empty view, since the service stand-in never fills.
 */
public class AdChoicesView extends View {

    public AdChoicesView(Context context, NativeAd ad, boolean expandable) {
        super(context);
    }
}
