// Stand-in for Guava's RegularImmutableMap.EntrySet (package-private): the entry set over an alternating array.
package app.collect;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Objects;

public final class MapTable extends ImmutableSet {
    public final transient MapBase map;
    public final transient Object[] table;
    public final transient int mask;
    public final transient int size;

    public MapTable(MapBase map, Object[] table, int mask, int size) {
        this.map = map;
        this.table = table;
        this.mask = mask;
        this.size = size;
    }

    @Override
    public ImmutableList asList() {
        return new ImmutableList() {
            @Override
            public Object get(int i) {
                com.google.common.base.Preconditions.checkElementIndex(i, size);
                Object key = Objects.requireNonNull(table[2 * i + mask]);
                Object value = Objects.requireNonNull(table[2 * i + (mask ^ 1)]);
                return new AbstractMap.SimpleImmutableEntry(key, value);
            }

            @Override
            public boolean isPartialView() {
                return true;
            }

            @Override
            public int size() {
                return size;
            }
        };
    }

    @Override
    public boolean contains(Object o) {
        if (o instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) o;
            Object value = map.get(entry.getKey());
            return value != null && value.equals(entry.getValue());
        }
        return false;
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
