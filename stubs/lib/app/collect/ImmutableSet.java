// Stand-in for Guava's ImmutableSet (package-private constructor, copyIntoArray, chooseTableSize).
package app.collect;

import java.util.AbstractSet;
import java.util.Iterator;

/**
 * Inherited remove, clear and retainAll throw only when an element would go; Guava's always throw.
 */
public abstract class ImmutableSet<E> extends AbstractSet<E> {
    private static final int MAX_TABLE_SIZE = 1 << 30;
    private static final double DESIRED_LOAD_FACTOR = 0.7;
    private static final int CUTOFF = (int) (MAX_TABLE_SIZE * DESIRED_LOAD_FACTOR);

    /** Guava's chooseTableSize: a power of two large enough for setSize at load factor 0.7. */
    public static int tableSizeFor(int setSize) {
        setSize = Math.max(setSize, 2);
        if (setSize < CUTOFF) {
            int tableSize = Integer.highestOneBit(setSize - 1) << 1;
            while (tableSize * DESIRED_LOAD_FACTOR < setSize) {
                tableSize <<= 1;
            }
            return tableSize;
        }
        if (setSize >= MAX_TABLE_SIZE) {
            throw new IllegalArgumentException("collection too large");
        }
        return MAX_TABLE_SIZE;
    }

    public abstract ImmutableList<E> asList();

    public int copyInto(int offset, Object[] dst) {
        return asList().copyInto(offset, dst);
    }

    public abstract boolean isPartialView();

    /** Guava's iterator() of the set views: the list view's iterator. */
    public ImmutableListIterator<E> entryListIterator() {
        return asList().listIterator(0);
    }

    @Override
    public Iterator<E> iterator() {
        return entryListIterator();
    }
}
