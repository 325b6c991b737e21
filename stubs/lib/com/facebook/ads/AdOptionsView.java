/*
 * Ignores its ad and layout; draws nothing.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad options mark of a native banner ad of the Facebook audience network ad
 * service: an empty view, since the service stand-in never fills.
 */
public class AdOptionsView extends View {

    public AdOptionsView(Context context, NativeBannerAd ad, NativeAdLayout layout) {
        super(context);
    }
}
