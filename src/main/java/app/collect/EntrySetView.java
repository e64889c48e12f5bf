/*
 * Random-access list of key/value entries read on demand from a MapTable's flat array. Entry i
 * occupies slots 2i and 2i+1, and mask picks which of the two is the key.
 */
package app.collect;

import java.util.AbstractMap;
import java.util.Objects;

import com.google.common.base.Preconditions;

public final class EntrySetView extends ImmutableList {
    public final MapTable map;

    public EntrySetView(MapTable mapTable) {
        super();
        this.map = mapTable;
    }

    @Override
    public final Object get(int i) {
        MapTable mapTable = this.map;
        Preconditions.checkElementIndex(i, mapTable.size);
        Object[] objArr = mapTable.table;
        // With mask 0, entry 3 takes its key from slot 6 and its value from slot 7; with mask 1
        // the same slots are read as value and key, giving the inverted pairs.
        int i2 = i * 2;
        int i3 = mapTable.mask;
        Object obj = objArr[i2 + i3];
        Objects.requireNonNull(obj);
        Object obj2 = objArr[i2 + (i3 ^ 1)];
        Objects.requireNonNull(obj2);
        return new AbstractMap.SimpleImmutableEntry(obj, obj2);
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final int size() {
        return this.map.size;
    }
}
