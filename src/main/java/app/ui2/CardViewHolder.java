/*
 * Wraps a track row for a RecyclerView, using its card, cast to MaterialCardView, as the item
 * view.
 */
package app.ui2;

import com.google.android.material.card.MaterialCardView;

import databinding.TrackRowBinding;

public final class CardViewHolder extends recycler.RecyclerViewHolder {
    public final TrackRowBinding binding;

    public CardViewHolder(TrackRowBinding trackRowBinding) {
        super((MaterialCardView) trackRowBinding.card);
        this.binding = trackRowBinding;
    }
}
