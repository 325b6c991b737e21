package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Stand-in for the native ad template view of the Google native templates: a frame that would
 * show a native ad. The ad service stand-in never fills, so it stays as the layout made it.
 */
public class TemplateView extends FrameLayout {

    /**
     * Inflates nothing, whereas the library inflates the layout named by its template attribute.
     */
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The look of the ad; this frame draws none.
     */
    public void setStyles(NativeTemplateStyle styles) {
    }

    /**
     * The ad to show; this frame draws none.
     */
    public void setNativeAd(UnifiedNativeAd ad) {
    }
}
