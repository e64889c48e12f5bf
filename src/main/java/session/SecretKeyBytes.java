// Adapter: com.google.crypto.tink.util.SecretBytes without the SecretKeyAccess argument (KeyParsingFunction checks it before parsing).
package session;

import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.util.SecretBytes;

import bytes.ByteSequence;

public final class SecretKeyBytes {
    public final SecretBytes secret;

    public SecretKeyBytes(ByteSequence bytes) {
        // SecretBytes.copyFrom keeps its own copy of the array, so later writes to that array do
        // not reach the key.
        this.secret = SecretBytes.copyFrom(bytes.toByteArray(), InsecureSecretKeyAccess.get());
    }
}
