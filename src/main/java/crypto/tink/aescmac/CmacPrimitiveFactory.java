/*
 * Wraps a set of MAC primitives into one WrappedMac, exposed as the shared INSTANCE created in the
 * static initializer. Both the input and the output primitive types are MacPrimitive. Before
 * wrapping, it requires a primary and walks every entry list in the set's map, so a non-MAC entry
 * fails here instead of later.
 */
package crypto.tink.aescmac;

import java.security.GeneralSecurityException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentMap;

import primitive.PrimitiveEntry;
import primitive.PrimitiveWrapperBase;

import support.PrimitiveSetView;

public final class CmacPrimitiveFactory implements PrimitiveWrapperBase {
    public static final CmacPrimitiveFactory INSTANCE;

    @Override
    public Class getPrimitiveType() {
        return MacPrimitive.class;
    }

    @Override
    public Object wrap(PrimitiveSetView primitiveSet) throws GeneralSecurityException {
        // A set with entries but no primary is still rejected, because this check runs before any
        // entry is visited.
        if (primitiveSet.primary == null) {
            throw new GeneralSecurityException("no primary in primitive set");
        } else {
            Iterator entryLists = ((ConcurrentMap) primitiveSet.entries).values().iterator();

            while(entryLists.hasNext()) {
                Iterator entries = ((List)entryLists.next()).iterator();

                while(entries.hasNext()) {
                    PrimitiveEntry entry = (PrimitiveEntry)entries.next();
                    // The cast checks that every entry holds a MacPrimitive.
                    MacPrimitive primitive = (MacPrimitive)entry.primitive;
                }
            }

            return new WrappedMac(primitiveSet);
        }
    }

    @Override
    public Class getInputPrimitiveType() {
        return MacPrimitive.class;
    }

    static {
        INSTANCE = new CmacPrimitiveFactory();
    }
}
