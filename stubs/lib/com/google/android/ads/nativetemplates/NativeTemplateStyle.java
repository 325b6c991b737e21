package com.google.android.ads.nativetemplates;

/**
 * Stand-in for the styles of the Google native templates: the look of a template's ad. Callers
 * use the default look, so it holds nothing.
 */
public class NativeTemplateStyle {

    /**
     * Builds styles: build() gives them.
     */
    public static class Builder {

        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
