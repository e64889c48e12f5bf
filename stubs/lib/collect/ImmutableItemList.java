// Stand-in for Guava's ImmutableList statics as the code names them (EMPTY_ITR is package-private).
package collect;

import com.google.common.collect.ImmutableList;

public final class ImmutableItemList {
    public static final ItemListIterator emptyIterator = new ItemListIterator(ImmutableList.of().listIterator());

    private ImmutableItemList() {
    }

    public static <E> ImmutableList<E> of(E element) {
        return ImmutableList.of(element);
    }
}
