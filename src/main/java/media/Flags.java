// Adapter: androidx.media3.common.FlagSet under the name the media3 copy uses.
package media;

import androidx.media3.common.FlagSet;

public final class Flags {
    public final FlagSet flagSet;

    /**
     * The set is stored as given; PlayerEvents reads it from this field.
     */
    public Flags(FlagSet flagSet) {
        this.flagSet = flagSet;
    }
}
