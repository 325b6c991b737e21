// Stand-in for the activity of the androidx fragment library: an activity that hosts fragments
// through its own fragment manager.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Intent;

/**
 * An activity that owns one fragment manager and starts activities on its fragments' behalf.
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

    /**
     * Starts an activity for the fragment. Request code -1 asks for no result.
     */
    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        if (requestCode == -1) {
            startActivity(intent);
        } else {
            startActivityForResult(intent, requestCode);
        }
    }
}
