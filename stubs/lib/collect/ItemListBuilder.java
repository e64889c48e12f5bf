// Stand-in for Guava's ImmutableList.Builder as the code names it.
package collect;

import com.google.common.collect.ImmutableList;

public final class ItemListBuilder extends CollectionBuilder {
    private final ImmutableList.Builder<Object> builder = ImmutableList.builder();

    @Override
    public ItemListBuilder add(Object element) {
        builder.add(element);
        return this;
    }

    @Override
    public ImmutableList build() {
        return builder.build();
    }
}
