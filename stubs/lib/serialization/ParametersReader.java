// Stand-in: com.google.crypto.tink.internal.ParametersParser; without the parsing function, so only the object identifier is left.
package serialization;

import bytes.ByteSequence;

public final class ParametersReader {
    public final ByteSequence objectIdentifier;

    public ParametersReader(ByteSequence objectIdentifier) {
        this.objectIdentifier = objectIdentifier;
    }
}
