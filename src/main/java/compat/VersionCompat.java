/*
 * Returns the running device's API level from Build.VERSION.SDK_INT.
 */
package compat;

import android.os.Build;

public final class VersionCompat {
    public static int getVersion() {
        return Build.VERSION.SDK_INT;
    }
}
