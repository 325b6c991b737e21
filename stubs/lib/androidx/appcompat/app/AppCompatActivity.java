// Stand-in for the compat activity of the androidx appcompat library: a fragment activity that
// takes a toolbar as the screen's bar.
package androidx.appcompat.app;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

/**
 * An activity with fragments and a toolbar bar. It keeps the toolbar (no
 * Activity.setActionBar), so hiding the framework action bar leaves the toolbar alone.
 */
public class AppCompatActivity extends FragmentActivity {

    private final ActionBar supportActionBar = new ActionBar();

    /** Makes the toolbar the screen's bar. */
    public void setSupportActionBar(Toolbar toolbar) {
        supportActionBar.toolbar = toolbar;
    }

    /** The screen's bar, drawn by the toolbar given to setSupportActionBar. */
    public ActionBar getSupportActionBar() {
        // Never null here; appcompat's may be null when no bar exists.
        return supportActionBar;
    }
}
