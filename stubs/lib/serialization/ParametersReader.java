// Stand-in: com.google.crypto.tink.internal.ParametersParser; R8 dropped the parsing function, so only the object identifier is left.
package serialization;

import bytes.ByteSequence;

public final class ParametersReader {
    public final ByteSequence objectIdentifier;

    public ParametersReader(ByteSequence objectIdentifier) {
        this.objectIdentifier = objectIdentifier;
    }
}
