// Adapter: androidx.media3.session.MediaLibraryService.LibraryParams, built through its public Builder; bundle keys follow media3's FIELD_ scheme.
package session;

import android.os.Bundle;

import androidx.media3.common.util.Util;
import androidx.media3.session.MediaLibraryService;

import media.BundleConvertible;

/**
 * Builds a media3 LibraryParams once from four values and keeps it; the KEY_ constants name the
 * bundle entries for those same four values, in constructor order.
 */
public final class LibraryParams implements BundleConvertible {
    /**
     * intToStringMaxRadix writes the index in base 36, so the four keys are the strings 0, 1, 2
     * and 3.
     */
    public static final String KEY_EXTRAS = Util.intToStringMaxRadix(0);
    public static final String KEY_RECENT = Util.intToStringMaxRadix(1);
    public static final String KEY_OFFLINE = Util.intToStringMaxRadix(2);
    public static final String KEY_SUGGESTED = Util.intToStringMaxRadix(3);

    /**
     * The only state, set once by the constructor.
     */
    public final MediaLibraryService.LibraryParams params;

    public LibraryParams(Bundle extras, boolean recent, boolean offline, boolean suggested) {
        this.params = new MediaLibraryService.LibraryParams.Builder()
                .setExtras(extras)
                .setRecent(recent)
                .setOffline(offline)
                .setSuggested(suggested)
                .build();
    }
}
