package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the small native ad template view of the Google native templates: the same frame
 * as TemplateView.
 */
public class TemplateViewSmall extends TemplateView {

    public TemplateViewSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
