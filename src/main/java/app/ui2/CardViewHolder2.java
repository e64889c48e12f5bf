package app.ui2;

import com.google.android.material.card.MaterialCardView;

import recycler.RecyclerViewHolder;
import app.support.HttpRequestBuilder;

public final class CardViewHolder2 extends RecyclerViewHolder {
    public final HttpRequestBuilder binding;

    public CardViewHolder2(HttpRequestBuilder binding) {
        // binding.target must be a MaterialCardView; it becomes the holder's root view.
        super((MaterialCardView) binding.target);
        this.binding = binding;
    }
}
