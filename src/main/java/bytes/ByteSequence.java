// Adapter: com.google.crypto.tink.util.Bytes under the name the Tink copy uses.
package bytes;

import com.google.crypto.tink.util.Bytes;

/**
 * Wraps a Tink Bytes value and defers equals, hashCode and toString to it, so two wrappers over
 * equal bytes compare equal.
 */
public final class ByteSequence {
    public final Bytes bytes;

    public ByteSequence(Bytes bytes) {
        this.bytes = bytes;
    }

    public static ByteSequence copyOf(byte[] data) {
        // Bytes.copyFrom copies the array, so later writes to data do not change the wrapper.
        return new ByteSequence(Bytes.copyFrom(data));
    }

    public byte[] toByteArray() {
        return bytes.toByteArray();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ByteSequence && bytes.equals(((ByteSequence) o).bytes);
    }

    @Override
    public int hashCode() {
        return bytes.hashCode();
    }

    @Override
    public String toString() {
        return bytes.toString();
    }
}
