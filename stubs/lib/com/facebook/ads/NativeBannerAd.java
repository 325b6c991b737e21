package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Stand-in for a native banner ad of the Facebook audience network ad service: a native ad
 * without media, which never fills either.
 */
public class NativeBannerAd extends NativeAd {

    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }

    /**
     * Binds nothing, unlike the library.
     */
    public void registerViewForInteraction(View view, AdIconView icon, List<View> clickable) {
    }
}
