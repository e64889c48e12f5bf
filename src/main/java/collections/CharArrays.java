// Adapter: kotlin.collections.ArraysKt.asList under the name PlaylistAdapter calls it by.
package collections;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class CharArrays {
    private CharArrays() {
    }

    /**
     * A fixed-size view backed by items: writes show through, and adding or removing throws.
     */
    public static <T> List<T> asList(T[] items) {
        return ArraysKt.asList(items);
    }
}
