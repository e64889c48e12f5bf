// Adapter: com.google.crypto.tink.mac.MacKey; an entry built from a real Tink key hands the key members on to it.
package crypto.tink.aescmac;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.mac.MacKey;

import bytes.ByteSequence;

import key.KeyParameters;

import primitive.CryptoKey;

public abstract class MacKeyBase extends CryptoKey {
    /** The real Tink key, when the entry was built from one; the entries themselves do not keep the key bytes. */
    public MacKey key;

    public abstract ByteSequence getOutputPrefix();

    @Override
    public abstract KeyParameters getParameters();

    @Override
    public Integer getIdRequirementOrNull() {
        // Gives null when the entry was not built from a Tink key.
        return key == null ? null : key.getIdRequirementOrNull();
    }

    @Override
    public boolean equalsKey(Key other) {
        if (!(other instanceof MacKeyBase)) {
            return false;
        }
        MacKeyBase that = (MacKeyBase) other;
        // Two entries without Tink keys are never equal, not even an entry compared with itself.
        return key != null && that.key != null && key.equalsKey(that.key);
    }
}
