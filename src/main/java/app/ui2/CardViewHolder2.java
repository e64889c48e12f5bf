/*
 * View holder for an album grid item that keeps the generated binding and uses its root card as
 * the item view.
 */
package app.ui2;

import com.google.android.material.card.MaterialCardView;

import recycler.RecyclerViewHolder;
import databinding.ItemAlbumGridBinding;

public final class CardViewHolder2 extends RecyclerViewHolder {
    public final ItemAlbumGridBinding binding;

    public CardViewHolder2(ItemAlbumGridBinding binding) {
        super((MaterialCardView) binding.root);
        this.binding = binding;
    }
}
