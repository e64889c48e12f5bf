package crypto.tink.aescmac;

import bytes.ByteSequence;

import key.KeyParameters;

/**
 * Pairs HMAC parameters with their output prefix bytes; both are set once in the constructor and
 * never change.
 */
public final class HmacKeyEntry extends MacKeyBase {
    public final HmacKey parameters;
    public final ByteSequence outputPrefix;

    public HmacKeyEntry(HmacKey parameters, ByteSequence outputPrefix) {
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
    public HmacKeyEntry(com.google.crypto.tink.mac.HmacKey key) {
        this(new HmacKey(key.getParameters()), new ByteSequence(key.getOutputPrefix()));
        this.key = key;
    }
}
