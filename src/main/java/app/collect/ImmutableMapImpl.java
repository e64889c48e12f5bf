/*
 * Immutable map over a flat array of alternating keys and values, paired with a second instance
 * that reads the same array with keys and values swapped. The two-argument constructor builds both
 * lookup structures up front and links the pair so that each one's alternate is the other. mask
 * tells the views which slot of a pair is the key.
 */
package app.collect;

public final class ImmutableMapImpl extends ImmutableMap {
    public static final ImmutableMapImpl EMPTY = new ImmutableMapImpl();
    /**
     * Lookup structure from LookupTable.buildTable, passed to every get.
     */
    public final transient Object singleValue;
    public final transient Object[] table;
    public final transient int mask;
    public final transient int size;
    public final transient ImmutableMapImpl alternate;

    public ImmutableMapImpl() {
        this.singleValue = null;
        this.table = new Object[0];
        this.mask = 0;
        this.size = 0;
        // The empty map is its own alternate.
        this.alternate = this;
    }

    @Override
    public final MapTable createEntrySet() {
        return new MapTable(this, this.table, this.mask, this.size);
    }

    @Override
    public final MapEntrySet createKeySet() {
        return new MapEntrySet(this, new EntryArray(this.table, this.mask, this.size));
    }

    @Override
    public final Object get(Object obj) {
        Object value = LookupTable.lookup(this.singleValue, this.table, this.size, this.mask, obj);
        if (value == null) {
            return null;
        }
        return value;
    }

    @Override
    public final int size() {
        return this.size;
    }

    public ImmutableMapImpl(Object obj, Object[] objArr, int i, ImmutableMapImpl immutableMapImpl) {
        this.singleValue = obj;
        this.table = objArr;
        this.mask = 1;
        this.size = i;
        this.alternate = immutableMapImpl;
    }

    public ImmutableMapImpl(int i, Object[] objArr) {
        this.table = objArr;
        this.size = i;
        this.mask = 0;
        // Maps with fewer than two entries get table size 0; larger ones use
        // ImmutableSet.tableSizeFor(i).
        int tableSize = i >= 2 ? ImmutableSet.tableSizeFor(i) : 0;
        Object forward = LookupTable.buildTable(objArr, i, tableSize, 0);
        // An array result signals a build error: its element 2 holds the ErrorHolder, whose
        // exception is thrown, so construction fails instead of producing a map.
        if (forward instanceof Object[]) {
            throw ((ErrorHolder) ((Object[]) forward)[2]).toException();
        }
        this.singleValue = forward;
        // The structure built with direction 1 goes to the alternate, which has mask 1 and so
        // treats each pair's second slot as its key.
        Object backward = LookupTable.buildTable(objArr, i, tableSize, 1);
        if (backward instanceof Object[]) {
            throw ((ErrorHolder) ((Object[]) backward)[2]).toException();
        }
        this.alternate = new ImmutableMapImpl(backward, objArr, i, this);
    }
}
