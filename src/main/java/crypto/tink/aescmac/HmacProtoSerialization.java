/*
 * Holds the HMAC serialization objects and two lookups that turn proto enums into MacOption
 * values: one for hash types and one for output-prefix variants. The static initializer shares one
 * type URL byte sequence between the parameters reader and the key reader. The key reader gets a
 * SwitchDispatcher, whose parseKey converts the proto key without depending on its kind.
 */
package crypto.tink.aescmac;

import java.security.GeneralSecurityException;

import bytes.ByteSequence;

import com.google.crypto.tink.proto.HashType;
import com.google.crypto.tink.proto.OutputPrefixType;

import serialization.AsciiUtil;
import serialization.KeyReader;
import serialization.KeyWriter;
import serialization.ParametersReader;
import serialization.ParametersWriter;

public abstract class HmacProtoSerialization {
    public static final ParametersWriter PARAMETERS_WRITER;
    public static final ParametersReader PARAMETERS_READER;
    public static final KeyWriter KEY_WRITER;
    public static final KeyReader KEY_READER;

    // Maps the proto enum to a hash type by its ordinal.
    public static MacOption toHashType(HashType hashType) throws GeneralSecurityException {
        // Ordinals 1 to 5 each map to one hash. Ordinal 0, or any ordinal above 5, throws, and the
        // message shows the proto number rather than the ordinal.
        switch (hashType.ordinal()) {
            case 1:
                return MacOption.SHA1;
            case 2:
                return MacOption.SHA384;
            case 3:
                return MacOption.SHA256;
            case 4:
                return MacOption.SHA512;
            case 5:
                return MacOption.SHA224;
            default:
                throw new GeneralSecurityException("Unable to parse HashType: " + hashType.getNumber());
        }
    }

    // Maps the proto enum to a variant by its ordinal.
    public static MacOption toVariant(OutputPrefixType prefixType) throws GeneralSecurityException {
        // Follows the same pattern as the hash lookup: ordinals 1 to 4 give the four HMAC variants
        // and anything else throws.
        switch (prefixType.ordinal()) {
            case 1:
                return MacOption.HMAC_TINK;
            case 2:
                return MacOption.HMAC_LEGACY;
            case 3:
                return MacOption.HMAC_NO_PREFIX;
            case 4:
                return MacOption.HMAC_CRUNCHY;
            default:
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType.getNumber());
        }
    }

    static {
        ByteSequence typeUrl = AsciiUtil.toBytes("type.googleapis.com/google.crypto.tink.HmacKey");
        PARAMETERS_WRITER = new ParametersWriter(HmacKey.class);
        PARAMETERS_READER = new ParametersReader(typeUrl);
        KEY_WRITER = new KeyWriter(HmacKeyEntry.class);
        KEY_READER = new KeyReader(typeUrl, new SwitchDispatcher(1));
    }
}
