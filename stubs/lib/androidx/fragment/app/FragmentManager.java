// Stand-in for the fragment manager of the androidx fragment library: replaces, at once, the
// fragment shown in a container of its activity.
package androidx.fragment.app;

/**
 * The fragment manager of one FragmentActivity.
 */
public class FragmentManager {

    private final FragmentActivity activity;

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(activity);
    }
}
