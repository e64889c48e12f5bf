// Stand-in for Guava's ImmutableCollection.Builder as the code names it.
package collect;

import com.google.common.collect.ImmutableList;

public abstract class CollectionBuilder {
    public abstract CollectionBuilder add(Object element);

    public abstract ImmutableList build();
}
