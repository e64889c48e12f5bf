// Adapter: the Tink copy's function objects, one class with a kind; kind 29 is AesCmacProtoSerialization::parseKey (Tink 1.8.0), parsing through the real proto and key builders.
package media;

import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.mac.AesCmacKey;
import com.google.crypto.tink.mac.AesCmacParameters;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.util.SecretBytes;

import java.security.GeneralSecurityException;

import crypto.tink.aescmac.AesCmacKeyEntry;
import crypto.tink.aescmac.AesCmacProtoSerialization;

import primitive.CryptoKey;

import serialization.ProtoKeySerializationView;
import serialization.KeyParsingFunction;

/**
 * Parses a serialized AES-CMAC key. It checks the type URL, reads the proto and its version,
 * derives size and variant parameters, builds the key, and returns it wrapped in an
 * AesCmacKeyEntry.
 */
public final class CaseDispatcher implements KeyParsingFunction {
    public final int kind;

    public CaseDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public CryptoKey parseKey(ProtoKeySerializationView request) throws GeneralSecurityException {
        // This check comes before the try block. A key of another type therefore fails with
        // IllegalArgumentException and is not turned into GeneralSecurityException by the catch
        // below.
        if (!"type.googleapis.com/google.crypto.tink.AesCmacKey".equals(request.typeUrl)) {
            throw new IllegalArgumentException("Wrong type URL in call to AesCmacProtoSerialization.parseKey");
        }
        try {
            com.google.crypto.tink.proto.AesCmacKey protoKey = com.google.crypto.tink.proto.AesCmacKey.parseFrom(
                    request.serialization.getValue(), ExtensionRegistryLite.getEmptyRegistry());
            // Only version 0 passes; a version 1 key, for example, fails here before any
            // parameters are built.
            if (protoKey.getVersion() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            // Key size comes from the length of the key bytes, so a 32-byte key value gives 32.
            // Tag size comes from the proto params, and the output prefix type is mapped to a
            // variant through toVariant.
            AesCmacParameters parameters = AesCmacParameters.builder()
                    .setKeySizeBytes(protoKey.getKeyValue().size())
                    .setTagSizeBytes(protoKey.getParams().getTagSize())
                    .setVariant((AesCmacParameters.Variant) AesCmacProtoSerialization.toVariant(
                            (OutputPrefixType) request.outputPrefixType).value)
                    .build();
            // The id requirement is taken from the serialization, so the parsed key keeps its
            // source's id. The raw bytes are copied into SecretBytes.
            AesCmacKey key = AesCmacKey.builder()
                    .setParameters(parameters)
                    .setAesKeyBytes(SecretBytes.copyFrom(protoKey.getKeyValue().toByteArray(),
                            InsecureSecretKeyAccess.get()))
                    .setIdRequirement(request.serialization.getIdRequirementOrNull())
                    .build();
            return new AesCmacKeyEntry(key);
        } catch (InvalidProtocolBufferException | IllegalArgumentException e) {
            throw new GeneralSecurityException("Parsing AesCmacKey failed");
        }
    }
}
