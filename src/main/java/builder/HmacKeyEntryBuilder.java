// Adapter: com.google.crypto.tink.mac.HmacKey.Builder as the Tink copy fills it (it writes the setters' values as fields).
package builder;

import java.security.GeneralSecurityException;

import crypto.tink.aescmac.HmacKey;
import crypto.tink.aescmac.HmacKeyEntry;

import session.SecretKeyBytes;

public final class HmacKeyEntryBuilder {
    /** The key bytes. */
    public SecretKeyBytes store;
    /** The ID requirement. */
    public Integer cache;
    /** The parameters. */
    public HmacKey holder;

    /**
     * Both fields must be set first. A null cache means no ID requirement, and Tink's build
     * rejects that for parameters whose variant needs one.
     */
    public HmacKeyEntry buildHmacKey() throws GeneralSecurityException {
        // Fails here with a plain message rather than deeper inside Tink's builder.
        if (holder == null || store == null) {
            throw new GeneralSecurityException("Cannot build without parameters and key bytes");
        }
        com.google.crypto.tink.mac.HmacKey key = com.google.crypto.tink.mac.HmacKey.builder()
                .setParameters(holder.parameters)
                .setKeyBytes(store.secret)
                .setIdRequirement(cache)
                .build();
        return new HmacKeyEntry(key);
    }
}
