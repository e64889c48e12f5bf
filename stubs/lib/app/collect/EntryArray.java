// Stand-in for Guava's RegularImmutableMap.KeysOrValuesAsList (package-private): keys or values of an alternating array.
package app.collect;

import java.util.Objects;

public final class EntryArray extends ImmutableList {
    private final transient Object[] table;
    private final transient int offset;
    private final transient int size;

    public EntryArray(Object[] table, int offset, int size) {
        this.table = table;
        this.offset = offset;
        this.size = size;
    }

    @Override
    public Object get(int i) {
        com.google.common.base.Preconditions.checkElementIndex(i, size);
        return Objects.requireNonNull(table[2 * i + offset]);
    }

    @Override
    public boolean isPartialView() {
        return true;
    }

    @Override
    public int size() {
        return size;
    }
}
