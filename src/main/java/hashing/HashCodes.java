// Helper: one step of ChatMessage's generated hashCode, under the name the code calls it by.
package hashing;

/** One step of a data class hashCode: (hash + s.hashCode()) * multiplier, a null string counting 0. */
public final class HashCodes {
    private HashCodes() {
    }

    /**
     * Example: combine(1, 31, "a") is (1 + 97) * 31 = 3038. Overflow wraps as int arithmetic.
     */
    public static int combine(int hash, int multiplier, String s) {
        return (hash + (s == null ? 0 : s.hashCode())) * multiplier;
    }
}
