// Stand-in for the activity of the androidx fragment library: an activity that hosts fragments
// through its own fragment manager.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Intent;

/**
 * An activity that owns one fragment manager and starts activities on its fragments' behalf.
 */
public class FragmentActivity extends Activity {

    private h fragmentManager;

    /**
     * This activity's fragment manager, made on the first call and the same one afterwards.
     */
    public h h() {
        if (fragmentManager == null) {
            fragmentManager = new h(this);
        }
        return fragmentManager;
    }

    /**
     * Starts an activity for the fragment. Request code -1 asks for no result.
     */
    public void a(b_2 fragment, Intent intent, int requestCode) {
        if (requestCode == -1) {
            startActivity(intent);
        } else {
            startActivityForResult(intent, requestCode);
        }
    }
}
