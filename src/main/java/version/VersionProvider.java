/*
 * Singleton whose getVersion forwards to the static VersionCompat.getVersion().
 */
package version;

import compat.VersionCompat;

public final class VersionProvider {

    public static final VersionProvider INSTANCE = new VersionProvider();

    public final int getVersion() {
        return VersionCompat.getVersion();
    }
}
