// The hashCode step DownloadRow uses: adds a value's hash, then multiplies.
package app.util;

import java.util.Objects;

public final class Sequence {
    private Sequence() {
    }

    /**
     * Example: hashStep(1, 31, null) is (1 + 0) * 31 = 31; overflow wraps as int arithmetic does.
     */
    public static int hashStep(int accumulated, int factor, Object value) {
        return (accumulated + Objects.hashCode(value)) * factor;
    }
}
