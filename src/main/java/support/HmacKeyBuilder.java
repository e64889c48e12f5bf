// Adapter: com.google.crypto.tink.mac.HmacParameters.Builder as the Tink copy fills it (it writes the setters' values as fields).
package support;

import com.google.crypto.tink.mac.HmacParameters;

import java.security.GeneralSecurityException;

import crypto.tink.aescmac.HmacKey;
import crypto.tink.aescmac.MacOption;

/**
 * Filled field by field, then turned into an HmacKey by build; every field starts null.
 */
public final class HmacKeyBuilder {
    public Integer keySize;
    public Integer tagSize;
    public MacOption hashType;
    public MacOption variant;

    public HmacKey build() throws GeneralSecurityException {
        // Any unset field ends the build here with a GeneralSecurityException, before Tink's
        // builder is touched.
        if (keySize == null || tagSize == null || hashType == null || variant == null) {
            throw new GeneralSecurityException("HMAC parameters are incomplete");
        }
        // hashType and variant must carry Tink's HashType and Variant in their value field;
        // anything else fails the cast with a ClassCastException.
        HmacParameters parameters = HmacParameters.builder()
                .setKeySizeBytes(keySize)
                .setTagSizeBytes(tagSize)
                .setHashType((HmacParameters.HashType) hashType.value)
                .setVariant((HmacParameters.Variant) variant.value)
                .build();
        return new HmacKey(parameters);
    }
}
