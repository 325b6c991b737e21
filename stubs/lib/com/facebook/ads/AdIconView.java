/*
 * An image view left without an icon.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the icon view of a native ad of the Facebook audience network ad service: an
 * image view that layouts hold; the service stand-in never fills, so it shows no icon.
 */
public class AdIconView extends ImageView {

    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
