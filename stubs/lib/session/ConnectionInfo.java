// Stand-in: androidx.media3.session.ConnectionRequest (package-private); bundle keys follow media3's FIELD_ scheme, indices not verified against 1.2.x.
package session;

import android.os.Bundle;

import androidx.media3.common.util.Util;

import media.BundleConvertible;

/**
 * Without a toBundle override this gives BundleConvertible's empty bundle, whereas media3's
 * ConnectionRequest writes these fields.
 */
public final class ConnectionInfo implements BundleConvertible {
    public static final String KEY_LIBRARY_VERSION = Util.intToStringMaxRadix(0);
    public static final String KEY_PACKAGE_NAME = Util.intToStringMaxRadix(1);
    public static final String KEY_PID = Util.intToStringMaxRadix(2);
    public static final String KEY_CONNECTION_HINTS = Util.intToStringMaxRadix(3);
    public static final String KEY_INTERFACE_VERSION = Util.intToStringMaxRadix(4);

    public final int libraryVersion;
    public final int interfaceVersion;
    public final String packageName;
    public final int pid;
    public final Bundle connectionHints;

    public ConnectionInfo(int libraryVersion, int interfaceVersion, String packageName, int pid, Bundle connectionHints) {
        this.libraryVersion = libraryVersion;
        this.interfaceVersion = interfaceVersion;
        this.packageName = packageName;
        this.pid = pid;
        this.connectionHints = connectionHints;
    }
}
