// Adapter: androidx.media3.session.SessionResult, read through its public fromBundle (the copy passes a second, unused argument).
package session;

import android.os.Bundle;

import media.BundleConvertible;

public final class SessionResult implements BundleConvertible {
    public final androidx.media3.session.SessionResult result;

    public SessionResult(androidx.media3.session.SessionResult result) {
        this.result = result;
    }

    /**
     * The second argument is never read; it only fits the two-argument shape callers use.
     */
    public static SessionResult fromBundle(Bundle bundle, Object unused) {
        return new SessionResult(androidx.media3.session.SessionResult.fromBundle(bundle));
    }
}
