package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the first variant of the native ad template view of the Google native templates:
 * the same frame as TemplateView.
 */
public class TemplateView1 extends TemplateView {

    public TemplateView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
