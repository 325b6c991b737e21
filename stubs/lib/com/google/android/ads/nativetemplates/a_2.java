package com.google.android.ads.nativetemplates;

/**
 * Stand-in for the styles of the Google native templates: the look of a template's ad. Callers
 * use the default look, so it holds nothing.
 */
public class a_2 {

    /**
     * Builds styles: field a holds the styles being built.
     */
    public static class a_3 {

        public final a_2 a = new a_2();
    }
}
