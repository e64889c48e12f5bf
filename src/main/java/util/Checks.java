// Adapter: the name the code uses for androidx.media3.common.util.Assertions and Log.
package util;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Log;

public final class Checks {
    private Checks() {
    }

    public static <T> T checkNotNull(T reference) {
        return Assertions.checkNotNull(reference);
    }

    public static void checkState(boolean expression) {
        Assertions.checkState(expression);
    }

    public static void logWarning(String tag, String message) {
        Log.w(tag, message);
    }
}
