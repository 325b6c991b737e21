// Stand-in for the fragment transaction of the androidx fragment library: one replacement of the
// fragment in a container, carried out at once.
package androidx.fragment.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One replacement: replace(containerId, fragment) names it, commit() carries it out.
 */
public final class FragmentTransaction {

    private final FragmentActivity activity;
    private int containerId;
    private Fragment fragment;

    FragmentTransaction(FragmentActivity activity) {
        this.activity = activity;
    }

    public FragmentTransaction replace(int containerId, Fragment fragment) {
        this.containerId = containerId;
        this.fragment = fragment;
        return this;
    }

    /**
     * Empties the container, attaches the fragment, runs its create hook, adds its view (if
     * any) and runs its after-view hook. A missing container throws ClassCastException or
     * NullPointerException.
     */
    public void commit() {
        // Runs at once, where androidx's commit only schedules it on the main thread; a second
        // commit reruns it instead of throwing.
        ViewGroup container = (ViewGroup) activity.findViewById(containerId);
        container.removeAllViews();
        fragment.host = activity;
        fragment.onCreate(null);
        View view = fragment.onCreateView(LayoutInflater.from(activity), container, null);
        if (view != null) {
            container.addView(view);
        }
        fragment.onActivityCreated(null);
    }
}
