// Stand-in for the compat activity of the androidx appcompat library: a fragment activity whose
// helper takes a toolbar as the screen's bar.
package androidx.appcompat.app;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

/**
 * An activity with fragments and a toolbar bar. The helper keeps the toolbar (no
 * Activity.setActionBar), so hiding the framework action bar leaves the toolbar alone.
 */
public class c_2 extends FragmentActivity {

    private final Delegate delegate = new Delegate();

    public Delegate g() {
        return delegate;
    }

    /**
     * Keeps the toolbar that acts as the screen's bar.
     */
    public static final class Delegate {

        private final Bar bar = new Bar();

        public void a(Toolbar toolbar) {
            bar.toolbar = toolbar;
        }

        public Bar a() {
            return bar;
        }
    }

    /**
     * The screen's bar, drawn by the toolbar given to the helper.
     */
    public static final class Bar {

        private Toolbar toolbar;

        /** Shows the toolbar, if one was given. */
        public void a() {
            if (toolbar != null) {
                toolbar.setVisibility(View.VISIBLE);
            }
        }
    }
}
