// Stand-in for the context helpers of the androidx core library: tells whether a permission is
// granted.
package androidx.core.content;

import android.content.Context;
import android.os.Process;

/**
 * Context helpers.
 */
public final class ContextCompat {

    /**
     * PackageManager.PERMISSION_GRANTED when this process holds the permission, else
     * PackageManager.PERMISSION_DENIED.
     */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
