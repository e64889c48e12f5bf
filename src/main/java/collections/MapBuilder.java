// Adapter: the builder behind Kotlin's buildMap (kotlin.collections.builders.MapBuilder is internal), as a LinkedHashMap.
package collections;

import java.util.LinkedHashMap;

public final class MapBuilder extends LinkedHashMap<String, String> {
    /** buildMap's result: the entries put so far, in insertion order. */
    public MapBuilder build() {
        // Returns this same map, not a copy, so later puts still show in the result.
        return this;
    }
}
