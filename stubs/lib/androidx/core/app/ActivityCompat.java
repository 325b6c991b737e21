// Stand-in for the activity helpers of the androidx core library: asks the user for permissions.
package androidx.core.app;

import android.app.Activity;

/**
 * Activity helpers.
 */
public final class ActivityCompat {

    /**
     * Asks for the permissions; the answer reaches the activity's onRequestPermissionsResult with
     * the request code.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Unlike androidx, there is no path for releases before API 23.
        activity.requestPermissions(permissions, requestCode);
    }
}
