// Stand-in: androidx.media3.session.PlayerInfo (package-private); keeps the bundle it was read from.
package session;

import android.os.Bundle;

import media.BundleConvertible;
import media.BundleReader;

public final class PlayerSnapshot implements BundleConvertible {
    public static final PlayerSnapshot DEFAULT = new PlayerSnapshot(Bundle.EMPTY);
    public static final BundleReader FROM_BUNDLE = PlayerSnapshot::new;

    public final Bundle bundle;

    public PlayerSnapshot(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public Bundle toBundle() {
        // This stub returns the bundle it was read from, where PlayerInfo builds a new one.
        return bundle;
    }
}
