// Adapter: com.google.crypto.tink.PrimitiveSet as the Tink copy reads it (it reads getPrimary() and getAll() as fields).
package support;

import com.google.crypto.tink.PrimitiveSet;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import primitive.PrimitiveEntry;

/**
 * Wraps a Tink PrimitiveSet's primary and every entry in PrimitiveEntry once, at construction.
 */
public final class PrimitiveSetView {
    public final PrimitiveSet<?> set;
    public final PrimitiveEntry primary;
    /**
     * Declared Object but holds a ConcurrentMap from group position to wrapped entries, so readers
     * cast it.
     */
    public final Object entries;

    public PrimitiveSetView(PrimitiveSet<?> set) {
        this.set = set;
        // A set with no primary gives null here.
        this.primary = set.getPrimary() == null ? null : new PrimitiveEntry(set.getPrimary());
        ConcurrentMap<Integer, List<PrimitiveEntry>> map = new ConcurrentHashMap<>();
        // Keys count the groups in getAll's iteration order from 0; for example three groups give
        // keys 0, 1 and 2.
        int index = 0;
        for (List<? extends PrimitiveSet.Entry<?>> list : set.getAll()) {
            List<PrimitiveEntry> wrapped = new ArrayList<>();
            for (PrimitiveSet.Entry<?> entry : list) {
                wrapped.add(new PrimitiveEntry(entry));
            }
            map.put(index++, wrapped);
        }
        this.entries = map;
    }
}
