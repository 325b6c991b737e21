// Stand-in for the fragment manager of the androidx fragment library: replaces, at once, the
// fragment shown in a container of its activity.
package androidx.fragment.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The fragment manager of one FragmentActivity.
 */
public class h {

    private final FragmentActivity activity;

    h(FragmentActivity activity) {
        this.activity = activity;
    }

    public Transaction a() {
        return new Transaction();
    }

    /**
     * One replacement: a(containerId, fragment) names it, b() carries it out.
     */
    public final class Transaction {

        private int containerId;
        private b_2 fragment;

        public Transaction a(int containerId, b_2 fragment) {
            this.containerId = containerId;
            this.fragment = fragment;
            return this;
        }

        /**
         * Empties the container, attaches the fragment, runs its create hook, adds its view (if
         * any) and runs its after-view hook. A missing container throws ClassCastException or
         * NullPointerException.
         */
        public void b() {
            ViewGroup container = (ViewGroup) activity.findViewById(containerId);
            container.removeAllViews();
            fragment.s = activity;
            fragment.b(null);
            View view = fragment.a(LayoutInflater.from(activity), container, null);
            if (view != null) {
                container.addView(view);
            }
            fragment.d(null);
        }
    }
}
