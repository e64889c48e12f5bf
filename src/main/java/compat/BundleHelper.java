// Adapter: androidx.core.app.BundleCompat.getBinder under the name the media3 copy uses.
package compat;

import android.os.Bundle;
import android.os.IBinder;

import androidx.core.app.BundleCompat;

public final class BundleHelper {
    private BundleHelper() {
    }

    /**
     * Returns null when the bundle holds no binder under key.
     */
    public static IBinder getBinder(Bundle bundle, String key) {
        return BundleCompat.getBinder(bundle, key);
    }
}
