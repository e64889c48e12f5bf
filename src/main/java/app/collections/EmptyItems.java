package app.collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Adapter: Kotlin's shared empty list under the name the code reads it by. */
public final class EmptyItems {
    public static final List INSTANCE = CollectionsKt.emptyList();

    private EmptyItems() {
    }
}
