// Stand-in: androidx.media3.common.Bundleable.Creator (removed in media3 1.4.0).
package media;

import android.os.Bundle;

public interface BundleReader {
    BundleConvertible fromBundle(Bundle bundle);
}
