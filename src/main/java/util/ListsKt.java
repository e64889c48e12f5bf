// Adapter: coil's toImmutableList (an unmodifiable copy) under the name PlaylistAdapter calls it by.
package util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListsKt {
    private ListsKt() {
    }

    public static <T> List<T> toImmutableList(List<? extends T> list) {
        // Copies first, so later changes to the source list do not show through.
        return Collections.unmodifiableList(new ArrayList<T>(list));
    }
}
