// Adapter: com.google.crypto.tink.mac.internal.ChunkedHmacImpl, built from the entry's real Tink HMAC key.
package hmac;

import com.google.crypto.tink.mac.ChunkedMacComputation;
import com.google.crypto.tink.mac.ChunkedMacVerification;
import com.google.crypto.tink.mac.HmacKey;
import com.google.crypto.tink.mac.internal.ChunkedHmacImpl;

import java.security.GeneralSecurityException;

import crypto.tink.aescmac.HmacKeyEntry;
import crypto.tink.aescmac.MacPrimitive;

/**
 * Makes and checks HMAC tags in chunks by handing both calls to Tink's ChunkedHmacImpl, which is
 * built once from the entry's HmacKey.
 */
public final class HmacComputation implements MacPrimitive {
    private final ChunkedHmacImpl delegate;

    /**
     * An entry whose key is not an HmacKey, a null key included, fails with
     * GeneralSecurityException rather than ClassCastException.
     */
    public HmacComputation(HmacKeyEntry entry) throws GeneralSecurityException {
        if (!(entry.key instanceof HmacKey)) {
            throw new GeneralSecurityException("HMAC entry holds no key bytes");
        }
        this.delegate = new ChunkedHmacImpl((HmacKey) entry.key);
    }

    @Override
    public ChunkedMacComputation createComputation() throws GeneralSecurityException {
        return delegate.createComputation();
    }

    /**
     * The tag is passed on unchanged, and Tink's verification object does the comparison.
     */
    @Override
    public ChunkedMacVerification createVerification(byte[] tag) throws GeneralSecurityException {
        return delegate.createVerification(tag);
    }
}
