// Stand-in: androidx.media3.common.Bundleable (removed in media3 1.4.0).
package media;

import android.os.Bundle;

public interface BundleConvertible {
    /**
     * Returns an empty Bundle; media3's Bundleable leaves toBundle for each type to write.
     */
    default Bundle toBundle() {
        return Bundle.EMPTY;
    }
}
