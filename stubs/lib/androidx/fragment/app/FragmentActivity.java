// Stand-in for the activity of the androidx fragment library: an activity that hosts fragments
// through its own fragment manager.
package androidx.fragment.app;

import android.app.Activity;

/**
 * An activity that owns one fragment manager.
 */
public class FragmentActivity extends Activity {

    private FragmentManager fragmentManager;

    /**
     * This activity's fragment manager, made on the first call and the same one afterwards.
     */
    public FragmentManager getSupportFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = new FragmentManager(this);
        }
        return fragmentManager;
    }
}
