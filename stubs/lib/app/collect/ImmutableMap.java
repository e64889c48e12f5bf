// Stand-in for Guava's ImmutableBiMap (package-private constructor), the base of the bidirectional map copy.
package app.collect;

public abstract class ImmutableMap<K, V> extends MapBase<K, V> {
}
