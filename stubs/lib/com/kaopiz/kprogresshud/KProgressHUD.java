// Stand-in for the progress dialog of the kprogresshud library: a small dialog with a spinner and
// a label, set up by chained calls and built by b().
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A progress dialog: KProgressHUD.create(context).setStyle(style).setLabel(label), then b() builds it
 * into field a.
 */
public class KProgressHUD {

    /** The dialog, made by b(); null before. */
    public Hud a;

    /** Width and height of the spinner in dp; 0 or less keeps its own size. */
    public int f_3;

    private final Context context;
    private Style style = Style.SPIN_INDETERMINATE;
    private String label;

    private KProgressHUD(Context context) {
        this.context = context;
    }

    /**
     * A new, unbuilt progress dialog for the activity.
     */
    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public KProgressHUD setStyle(Style style) {
        this.style = style;
        return this;
    }

    /**
     * The text under the spinner.
     */
    public KProgressHUD setLabel(String label) {
        this.label = label;
        return this;
    }

    /**
     * Builds the dialog into field a, not yet shown and not cancelable (the callers dismiss it).
     */
    public KProgressHUD b() {
        float density = context.getResources().getDisplayMetrics().density;
        int padding = Math.round(16 * density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(padding, padding, padding, padding);
        box.setBackgroundColor(0xCC000000);

        ProgressBar spinner = new ProgressBar(context);
        // Style has only one value here, unlike the library's several, so the spinner is always
        // indeterminate.
        spinner.setIndeterminate(style == Style.SPIN_INDETERMINATE);
        int size = f_3 > 0 ? Math.round(f_3 * density) : LinearLayout.LayoutParams.WRAP_CONTENT;
        box.addView(spinner, new LinearLayout.LayoutParams(size, size));
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setText(label);
        box.addView(text);

        a = new Hud(context);
        a.requestWindowFeature(Window.FEATURE_NO_TITLE);
        a.setContentView(box);
        a.setCancelable(false);
        return this;
    }

    /**
     * Whether the dialog is built and showing.
     */
    public boolean isShowing() {
        return a != null && a.isShowing();
    }

    /**
     * Shows the dialog built by b() unless it is showing.
     */
    public void a() {
        // Field a stays null until b() runs, so b() must come first; the library needs no such
        // step, as create already makes its dialog.
        if (!isShowing()) {
            a.a();
        }
    }

    /**
     * Dismisses the dialog if it is showing.
     */
    public void dismiss() {
        if (isShowing()) {
            a.dismiss();
        }
    }

    /**
     * The dialog window.
     */
    public static final class Hud extends Dialog {

        Hud(Context context) {
            super(context);
        }

        /** Shows the dialog. */
        public void a() {
            show();
        }
    }

    /**
     * Look of the progress indicator.
     */
    public enum Style {
        /** An endless spinning wheel. */
        SPIN_INDETERMINATE
    }
}
