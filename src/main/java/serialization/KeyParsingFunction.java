// Adapter: com.google.crypto.tink.internal.KeyParser.KeyParsingFunction without the SecretKeyAccess parameter; the real method checks it and hands on.
package serialization;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.ProtoKeySerialization;

import java.security.GeneralSecurityException;

import primitive.CryptoKey;

/**
 * Lets a parser written against the view serve as Tink's two-argument KeyParsingFunction, so
 * implementers supply only the one-argument parseKey.
 */
public interface KeyParsingFunction extends KeyParser.KeyParsingFunction<ProtoKeySerialization> {
    CryptoKey parseKey(ProtoKeySerializationView request) throws GeneralSecurityException;

    @Override
    default Key parseKey(ProtoKeySerialization serialization, SecretKeyAccess access) throws GeneralSecurityException {
        // The access check runs first; if it throws, the serialization is never wrapped or parsed.
        SecretKeyAccess.requireAccess(access);
        // Wrapping reads every getter once, then the one-argument parseKey builds the key.
        return parseKey(new ProtoKeySerializationView(serialization));
    }
}
