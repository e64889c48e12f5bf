// Adapter: TinkFipsUtil.AlgorithmFipsCompatibility, which the Tink copy passes as the enum's ordinal + 1.
package config;

import com.google.crypto.tink.config.internal.TinkFipsUtil;

public final class FipsCompatibility {
    private FipsCompatibility() {
    }

    public static boolean isCompatible(int ordinalPlusOne) {
        // The value is 1-based: 1 is the first enum constant. 0 or any value past the last
        // constant throws ArrayIndexOutOfBoundsException.
        return TinkFipsUtil.AlgorithmFipsCompatibility.values()[ordinalPlusOne - 1].isCompatible();
    }
}
