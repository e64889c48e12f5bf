// Stand-in for Guava's ImmutableList (package-private constructor and copyIntoArray/internalArray* members).
package app.collect;

import java.util.AbstractList;

/**
 * Inherited remove(Object), clear and removeAll throw only when an element would go; Guava's
 * always throw.
 */
public abstract class ImmutableList<E> extends AbstractList<E> {
    /** Guava's copyIntoArray: copies the elements to dst from offset on; returns the next free index. */
    public int copyInto(int offset, Object[] dst) {
        for (int i = 0; i < size(); i++) {
            dst[offset++] = get(i);
        }
        return offset;
    }

    /** Guava's internalArray: the backing array when there is one, else null. */
    public Object[] internalArray() {
        return null;
    }

    /** Guava's internalArrayEnd. */
    public int internalLength() {
        throw new UnsupportedOperationException();
    }

    /** Guava's internalArrayStart. */
    public int elementOffset() {
        throw new UnsupportedOperationException();
    }

    public abstract boolean isPartialView();

    @Override
    public ImmutableListIterator<E> listIterator(int index) {
        return new ImmutableListIterator<>(super.listIterator(index));
    }

    @Override
    public final boolean add(E e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final E set(int index, E e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final E remove(int index) {
        throw new UnsupportedOperationException();
    }
}
