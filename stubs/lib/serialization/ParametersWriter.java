// Stand-in: com.google.crypto.tink.internal.ParametersSerializer (parameters class); without the serialization function, so only the class it serializes is left.
package serialization;

public final class ParametersWriter {
    public final Class<?> serializedClass;

    public ParametersWriter(Class<?> serializedClass) {
        this.serializedClass = serializedClass;
    }
}
