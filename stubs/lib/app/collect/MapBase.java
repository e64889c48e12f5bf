// Stand-in for Guava's ImmutableMap (package-private constructor): a read-only map with cached set views.
package app.collect;

import java.util.AbstractMap;
import java.util.Set;

public abstract class MapBase<K, V> extends AbstractMap<K, V> {
    private transient ImmutableSet entrySet;
    private transient ImmutableSet keySet;

    public abstract ImmutableSet createEntrySet();

    public abstract ImmutableSet createKeySet();

    @Override
    public abstract V get(Object key);

    @Override
    @SuppressWarnings("unchecked")
    public Set<Entry<K, V>> entrySet() {
        ImmutableSet result = entrySet;
        return result == null ? (entrySet = createEntrySet()) : result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Set<K> keySet() {
        ImmutableSet result = keySet;
        return result == null ? (keySet = createKeySet()) : result;
    }

    @Override
    public boolean containsKey(Object key) {
        return get(key) != null;
    }
}
