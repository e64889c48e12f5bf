package app.ui2;

import databinding.ItemBinding;

/**
 * Holder that keeps the item binding so a bind can reach its views.
 */
public final class BindingViewHolder extends c4.i1_2 {
    public final ItemBinding binding;

    public BindingViewHolder(ItemBinding itemBinding) {
        super(itemBinding.root);
        this.binding = itemBinding;
    }
}
