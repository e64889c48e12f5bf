// Adapter: androidx.media3.common.MediaLibraryInfo.VERSION_INT under the name the media3 copy uses.
package session;

import androidx.media3.common.MediaLibraryInfo;

public final class SessionVersion {
    /**
     * A compile-time constant, so it is inlined with the media3 version built against.
     */
    public static final int VERSION = MediaLibraryInfo.VERSION_INT;

    private SessionVersion() {
    }
}
