// Stand-in: com.google.crypto.tink.internal.KeySerializer (key class); without the serialization function, so only the class it serializes is left.
package serialization;

public final class KeyWriter {
    public final Class<?> serializedClass;

    public KeyWriter(Class<?> serializedClass) {
        this.serializedClass = serializedClass;
    }
}
