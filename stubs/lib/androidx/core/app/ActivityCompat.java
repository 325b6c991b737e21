// Stand-in for the activity helpers of the androidx core library: asks the user for permissions.
package androidx.core.app;

import android.app.Activity;

/**
 * Activity helpers.
 */
public final class ActivityCompat {

    /**
     * Asks for the permissions; the answer reaches the activity's onRequestPermissionsResult with
     * request code 1.
     */
    public static void a(Activity activity, String[] permissions) {
        activity.requestPermissions(permissions, 1);
    }
}
