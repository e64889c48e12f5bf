/*
 * Immutable list over the start of an Object array: the first length slots of elements are its
 * contents, and any slots past length are ignored. Reads check indexes against length. The backing
 * array is returned as is, so holders must not write into it.
 */
package app.collect;

import java.util.Objects;

import com.google.common.base.Preconditions;

public final class ArrayBackedList extends ImmutableList {
    public static final ArrayBackedList EMPTY = new ArrayBackedList(0, new Object[0]);
    public final transient Object[] elements;
    public final transient int length;

    @Override
    public final int copyInto(int i, Object[] objArr) {
        Object[] objArr2 = this.elements;
        int i2 = this.length;
        System.arraycopy(objArr2, 0, objArr, i, i2);
        return i + i2;
    }

    @Override
    public final Object get(int i) {
        Preconditions.checkElementIndex(i, this.length);
        Object obj = this.elements[i];
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final int internalLength() {
        return this.length;
    }

    @Override
    public final int elementOffset() {
        return 0;
    }

    @Override
    public final boolean isPartialView() {
        return false;
    }

    @Override
    public final int size() {
        return this.length;
    }

    /**
     * The array is kept without copying, and i must not exceed objArr.length.
     */
    public ArrayBackedList(int i, Object[] objArr) {
        this.elements = objArr;
        this.length = i;
    }
}
