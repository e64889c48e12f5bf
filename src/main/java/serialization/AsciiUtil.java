// Adapter: com.google.crypto.tink.internal.Util.toBytesFromPrintableAscii under the name the Tink copy uses.
package serialization;

import com.google.crypto.tink.internal.Util;

import bytes.ByteSequence;

public final class AsciiUtil {
    private AsciiUtil() {
    }

    public static ByteSequence toBytes(String s) {
        // Tink's helper throws on non-printable characters, so only printable ASCII input
        // converts.
        return new ByteSequence(Util.toBytesFromPrintableAscii(s));
    }
}
