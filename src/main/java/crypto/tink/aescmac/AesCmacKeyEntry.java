package crypto.tink.aescmac;

import bytes.ByteSequence;

import key.KeyParameters;

/**
 * Pairs AES-CMAC parameters with their output prefix bytes; both are set once in the constructor
 * and never change.
 */
public final class AesCmacKeyEntry extends MacKeyBase {
    public final AesCmacKey parameters;
    public final ByteSequence outputPrefix;

    public AesCmacKeyEntry(AesCmacKey parameters, ByteSequence outputPrefix) {
        this.parameters = parameters;
        this.outputPrefix = outputPrefix;
    }

    @Override
    public final ByteSequence getOutputPrefix() {
        return this.outputPrefix;
    }

    @Override
    public final KeyParameters getParameters() {
        return this.parameters;
    }

    /** Builds the entry from the real Tink key, which keeps the key bytes this class does not hold. */
    public AesCmacKeyEntry(com.google.crypto.tink.mac.AesCmacKey key) {
        this(new AesCmacKey(key.getParameters()), new ByteSequence(key.getOutputPrefix()));
        this.key = key;
    }
}
