// Adapter: com.google.crypto.tink.mac.HmacParameters (the Tink copy calls it HmacKey); holds the real parameters.
package crypto.tink.aescmac;

import com.google.crypto.tink.mac.HmacParameters;

import key.KeyParameters;

public final class HmacKey extends KeyParameters {
    public final HmacParameters parameters;

    public HmacKey(HmacParameters parameters) {
        // The superclass and this field hold the same object; the field keeps the concrete HMAC
        // type.
        super(parameters);
        this.parameters = parameters;
    }
}
