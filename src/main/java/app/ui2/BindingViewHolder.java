/*
 * Keeps an ItemBinding together with the list holder built on that binding's root view.
 */
package app.ui2;

import databinding.ItemBinding;

public final class BindingViewHolder extends recycler.RecyclerViewHolder {
    public final ItemBinding binding;

    public BindingViewHolder(ItemBinding itemBinding) {
        super(itemBinding.root);
        this.binding = itemBinding;
    }
}
