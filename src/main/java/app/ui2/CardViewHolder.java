package app.ui2;

import com.google.android.material.card.MaterialCardView;

import layouts.GenreAlbumsBinding;

/**
 * Holder whose root view is the binding's card.
 */
public final class CardViewHolder extends recycler.RecyclerViewHolder {
    public final GenreAlbumsBinding binding;

    public CardViewHolder(GenreAlbumsBinding genreAlbumsBinding) {
        super((MaterialCardView) genreAlbumsBinding.card);
        this.binding = genreAlbumsBinding;
    }
}
