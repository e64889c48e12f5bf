/*
 * Holds the AES-CMAC serialization objects and the mapping from the proto output-prefix enum to
 * MAC variants. The static initializer builds one type URL byte sequence and shares it between the
 * parameters reader and the key reader. The two writers are keyed by the parameters class and the
 * key-entry class instead.
 */
package crypto.tink.aescmac;

import java.security.GeneralSecurityException;

import bytes.ByteSequence;

import media.CaseDispatcher;

import com.google.crypto.tink.proto.OutputPrefixType;

import serialization.AsciiUtil;
import serialization.KeyReader;
import serialization.KeyWriter;
import serialization.ParametersReader;
import serialization.ParametersWriter;

public abstract class AesCmacProtoSerialization {
    public static final ParametersWriter PARAMETERS_WRITER;
    public static final ParametersReader PARAMETERS_READER;
    public static final KeyWriter KEY_WRITER;
    public static final KeyReader KEY_READER;

    // Maps the proto enum to a variant by its ordinal.
    public static MacOption toVariant(OutputPrefixType prefixType) throws GeneralSecurityException {
        // Ordinals 1 to 4 map to the four AES-CMAC variants. Ordinal 0, or any ordinal above 4,
        // falls to the error, whose message reports the proto number rather than the ordinal.
        switch (prefixType.ordinal()) {
            case 1:
                return MacOption.AES_CMAC_TINK;
            case 2:
                return MacOption.AES_CMAC_LEGACY;
            case 3:
                return MacOption.AES_CMAC_NO_PREFIX;
            case 4:
                return MacOption.AES_CMAC_CRUNCHY;
            default:
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType.getNumber());
        }
    }

    static {
        ByteSequence typeUrl = AsciiUtil.toBytes("type.googleapis.com/google.crypto.tink.AesCmacKey");
        PARAMETERS_WRITER = new ParametersWriter(AesCmacKey.class);
        PARAMETERS_READER = new ParametersReader(typeUrl);
        KEY_WRITER = new KeyWriter(AesCmacKeyEntry.class);
        KEY_READER = new KeyReader(typeUrl, new CaseDispatcher(29));
    }
}
