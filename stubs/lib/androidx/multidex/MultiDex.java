// Stand-in for the multidex library: on this host every class is on one class path, so there are
// no secondary dex files and nothing to install.
package androidx.multidex;

import android.content.Context;

/**
 * Multidex installer.
 */
public final class MultiDex {

    /**
     * Nothing to install: the JVM already loads every class of the app.
     */
    public static void install(Context context) {
    }
}
