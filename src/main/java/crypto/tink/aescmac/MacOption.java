// Adapter: Tink's AesCmacParameters.Variant, HmacParameters.Variant and HmacParameters.HashType as one class, as the Tink copy uses them; each constant holds the real one.
package crypto.tink.aescmac;

import com.google.crypto.tink.mac.AesCmacParameters;
import com.google.crypto.tink.mac.HmacParameters;

/**
 * The constants fall into three groups (AES-CMAC prefix variants, HMAC prefix variants, HMAC hash
 * types), and value holds a different Tink type in each group, so a caller casting value must pick
 * the type that matches the constant's group.
 */
public final class MacOption {
    public static final MacOption AES_CMAC_TINK = new MacOption(AesCmacParameters.Variant.TINK);
    public static final MacOption AES_CMAC_LEGACY = new MacOption(AesCmacParameters.Variant.LEGACY);
    public static final MacOption AES_CMAC_NO_PREFIX = new MacOption(AesCmacParameters.Variant.NO_PREFIX);
    public static final MacOption AES_CMAC_CRUNCHY = new MacOption(AesCmacParameters.Variant.CRUNCHY);
    public static final MacOption HMAC_TINK = new MacOption(HmacParameters.Variant.TINK);
    public static final MacOption HMAC_LEGACY = new MacOption(HmacParameters.Variant.LEGACY);
    public static final MacOption HMAC_NO_PREFIX = new MacOption(HmacParameters.Variant.NO_PREFIX);
    public static final MacOption HMAC_CRUNCHY = new MacOption(HmacParameters.Variant.CRUNCHY);
    /**
     * Hash types apply to HMAC only; they choose the digest and have no effect on the tag's output
     * prefix.
     */
    public static final MacOption SHA1 = new MacOption(HmacParameters.HashType.SHA1);
    public static final MacOption SHA224 = new MacOption(HmacParameters.HashType.SHA224);
    public static final MacOption SHA256 = new MacOption(HmacParameters.HashType.SHA256);
    public static final MacOption SHA384 = new MacOption(HmacParameters.HashType.SHA384);
    public static final MacOption SHA512 = new MacOption(HmacParameters.HashType.SHA512);

    /**
     * Typed as Object because it holds constants from three different Tink enums.
     */
    public final Object value;

    /**
     * Private, so these thirteen constants are the only instances and can be compared by identity.
     */
    private MacOption(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Uses the Tink constant's own text, so AES_CMAC_TINK and HMAC_TINK print the same variant
        // name; the string alone does not tell the two families apart.
        return value.toString();
    }
}
