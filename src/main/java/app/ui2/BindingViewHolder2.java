/*
 * Row holder that keeps the generated item binding and hands its root view to the base holder.
 */
package app.ui2;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ItemBinding;

public final class BindingViewHolder2 extends recycler.RecyclerViewHolder {
    public final ItemBinding binding;

    public BindingViewHolder2(ItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
