// Stand-in for the fragment of the androidx fragment library: a piece of screen with arguments
// and a view, placed in a container of its activity by a transaction of h.
package androidx.fragment.app;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment. A commit sets s, then calls b, a(inflater, container, state) and d in that order.
 */
public class b_2 {

    /** The arguments; null when none were given. */
    public Bundle g_3;

    /** The host activity, set when the fragment is committed and never cleared. */
    public FragmentActivity s;

    public void a(Bundle args) {
        g_3 = args;
    }

    /** Create hook, before the view is made. */
    public void b(Bundle savedInstanceState) {
    }

    /** Makes the fragment's view; null shows nothing. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** Called once the view is in its container. */
    public void d(Bundle savedInstanceState) {
    }

    /** The host activity; null before the commit. */
    public final FragmentActivity g() {
        return s;
    }

    /**
     * The host's resources; throws IllegalStateException when not attached.
     */
    public final Resources i() {
        return attached().getResources();
    }

    /**
     * The "all videos" label, the same in every fragment; throws IllegalStateException when not
     * attached.
     */
    public final String j() {
        attached();
        return "All Videos";
    }

    private FragmentActivity attached() {
        if (s == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        return s;
    }
}
