// Stand-in for Guava's UnmodifiableListIterator (type of the package-private ImmutableList.EMPTY_ITR).
package collect;

import java.util.ListIterator;

public final class ItemListIterator {
    public final ListIterator<Object> iterator;

    public ItemListIterator(ListIterator<Object> iterator) {
        this.iterator = iterator;
    }
}
