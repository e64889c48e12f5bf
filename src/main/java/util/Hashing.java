package util;

/** The hashCode step the models' hashCode methods share: adds a string's hash, then multiplies by the factor. */
public final class Hashing {
    private Hashing() {
    }

    public static int mixHash(int accumulated, int factor, String value) {
        // Overflow wraps as int arithmetic does; a null value throws NullPointerException.
        return (accumulated + value.hashCode()) * factor;
    }
}
