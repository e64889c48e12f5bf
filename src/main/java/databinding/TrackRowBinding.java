package databinding;

import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

/** View binding of item_track_row (the trailing int of the constructor only told merged bindings apart). */
public final class TrackRowBinding {
    public final MaterialCardView root;
    public final MaterialCardView card;
    public final TextView subText;
    public final TextView titleText;

    /**
     * kind is ignored; card and root are the same view, so either name reaches the card.
     */
    public TrackRowBinding(MaterialCardView root, TextView subText, TextView titleText, int kind) {
        this.root = root;
        this.card = root;
        this.subText = subText;
        this.titleText = titleText;
    }
}
