// Adapter: com.google.crypto.tink.mac.AesCmacParameters (the Tink copy calls it AesCmacKey); holds the real parameters.
package crypto.tink.aescmac;

import com.google.crypto.tink.mac.AesCmacParameters;

import key.KeyParameters;

public final class AesCmacKey extends KeyParameters {
    public final AesCmacParameters parameters;

    public AesCmacKey(AesCmacParameters parameters) {
        // The superclass and this field hold the same object; the field keeps the concrete
        // AES-CMAC type.
        super(parameters);
        this.parameters = parameters;
    }
}
