// Stand-in for the bar of the androidx appcompat library: the screen's bar, drawn by a toolbar.
package androidx.appcompat.app;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

/**
 * The screen's bar, drawn by the toolbar an AppCompatActivity was given.
 */
public class ActionBar {

    Toolbar toolbar;

    /** Shows the toolbar, if one was given. */
    public void show() {
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
        }
    }
}
