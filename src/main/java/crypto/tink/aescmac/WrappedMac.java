// Adapter: ChunkedMacWrapper.WrappedChunkedMac (package-private in Tink 1.8.0): computes with the primary, verifies with prefix-matched then raw keys.
package crypto.tink.aescmac;

import com.google.crypto.tink.CryptoFormat;
import com.google.crypto.tink.PrimitiveSet;
import com.google.crypto.tink.mac.ChunkedMac;
import com.google.crypto.tink.mac.ChunkedMacComputation;
import com.google.crypto.tink.mac.ChunkedMacVerification;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import support.PrimitiveSetView;

/**
 * Keyset-level ChunkedMac: a computation uses the primary key only, while a verification sends the
 * tag to every candidate key and passes on the first one that accepts it.
 */
public final class WrappedMac implements MacPrimitive {
    /**
     * Wildcard set, so each primitive is cast to ChunkedMac where it is used; an entry holding
     * another primitive type fails there with ClassCastException.
     */
    private final PrimitiveSet<?> primitives;

    public WrappedMac(PrimitiveSetView primitiveSet) {
        this.primitives = primitiveSet.set;
    }

    @Override
    public ChunkedMacComputation createComputation() throws GeneralSecurityException {
        return ((ChunkedMac) primitives.getPrimary().getPrimitive()).createComputation();
    }

    @Override
    public ChunkedMacVerification createVerification(byte[] tag) throws GeneralSecurityException {
        // Tags shorter than the 5-byte non-raw prefix are rejected before any key lookup, so even
        // raw keys never see them; a 4-byte tag fails here.
        if (tag.length < CryptoFormat.NON_RAW_PREFIX_SIZE) {
            throw new GeneralSecurityException("Tag too short");
        }
        // The first five bytes select the keys whose output prefix equals them, but each key's
        // verification still gets the whole tag, prefix included.
        byte[] prefix = Arrays.copyOf(tag, CryptoFormat.NON_RAW_PREFIX_SIZE);
        List<ChunkedMacVerification> verifications = new ArrayList<>();
        for (PrimitiveSet.Entry<?> entry : primitives.getPrimitive(prefix)) {
            verifications.add(((ChunkedMac) entry.getPrimitive()).createVerification(tag));
        }
        // Raw keys are added after the prefix-matched ones, so verifyMac tries them last.
        for (PrimitiveSet.Entry<?> entry : primitives.getRawPrimitives()) {
            verifications.add(((ChunkedMac) entry.getPrimitive()).createVerification(tag));
        }
        return new ChunkedMacVerification() {
            @Override
            public void update(ByteBuffer data) throws GeneralSecurityException {
                // Each verification reads from one duplicate rewound to the caller's starting
                // position, so every key sees the same bytes; the caller's buffer is then moved to
                // its limit as if fully consumed.
                ByteBuffer clone = data.duplicate();
                clone.mark();
                for (ChunkedMacVerification verification : verifications) {
                    clone.reset();
                    verification.update(clone);
                }
                data.position(data.limit());
            }

            @Override
            public void verifyMac() throws GeneralSecurityException {
                // The first verification that does not throw decides success and earlier failures
                // are discarded; with no candidate keys the loop does nothing and the exception
                // below is thrown.
                for (ChunkedMacVerification verification : verifications) {
                    try {
                        verification.verifyMac();
                        return;
                    } catch (GeneralSecurityException ignored) {
                        // Try the next key.
                    }
                }
                throw new GeneralSecurityException("MAC verification failed for all suitable keys in keyset");
            }
        };
    }
}
