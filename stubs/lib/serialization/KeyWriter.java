// Stand-in: com.google.crypto.tink.internal.KeySerializer (key class); R8 dropped the serialization function, so only the class it serializes is left.
package serialization;

public final class KeyWriter {
    public final Class<?> serializedClass;

    public KeyWriter(Class<?> serializedClass) {
        this.serializedClass = serializedClass;
    }
}
