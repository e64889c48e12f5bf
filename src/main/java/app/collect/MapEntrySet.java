/*
 * Set view whose membership test asks the backing map for a value. Iteration, copying and its list
 * form all come from the shared EntryArray, and size is read from the map on each call.
 */
package app.collect;

public final class MapEntrySet extends ImmutableSet {
    public final transient MapBase map;
    public final transient EntryArray entries;

    public MapEntrySet(MapBase mapBase, EntryArray entryArray) {
        this.map = mapBase;
        this.entries = entryArray;
    }

    @Override
    public final boolean contains(Object obj) {
        // An element counts as present only when the map returns a non-null value for it.
        return this.map.get(obj) != null;
    }

    @Override
    public final ImmutableList asList() {
        return this.entries;
    }

    @Override
    public final int copyInto(int i, Object[] objArr) {
        return this.entries.copyInto(i, objArr);
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final ImmutableListIterator entryListIterator() {
        return this.entries.listIterator(0);
    }

    @Override
    public final int size() {
        return this.map.size();
    }
}
