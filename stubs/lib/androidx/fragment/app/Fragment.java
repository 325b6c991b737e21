// Stand-in for the fragment of the androidx fragment library: a piece of screen with arguments
// and a view, placed in a container of its activity by a FragmentTransaction.
package androidx.fragment.app;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment. A commit sets its host, then calls onCreate, onCreateView and onActivityCreated in
 * that order.
 */
public class Fragment {

    private Bundle arguments;

    /** The host activity, set when the fragment is committed and never cleared. */
    FragmentActivity host;

    public void setArguments(Bundle args) {
        arguments = args;
    }

    /** The arguments; null when none were given. */
    public final Bundle getArguments() {
        return arguments;
    }

    /** Create hook, before the view is made. */
    public void onCreate(Bundle savedInstanceState) {
    }

    /** Makes the fragment's view; null shows nothing. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** Called once the view is in its container. */
    public void onActivityCreated(Bundle savedInstanceState) {
    }

    /** The host activity; null before the commit. */
    public final FragmentActivity getActivity() {
        return host;
    }

    /**
     * The host's resources; throws IllegalStateException when not attached.
     */
    public final Resources getResources() {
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

    /**
     * Starts an activity through the host; throws IllegalStateException when not attached.
     */
    public void startActivity(Intent intent) {
        attached().startActivity(intent);
    }

    private FragmentActivity attached() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        return host;
    }
}
