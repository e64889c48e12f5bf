/*
 * Groups the five views of one album grid card, set once in the constructor with no lookup; unlike
 * GridItemBinding it adds a badge label and does not implement ViewBinding.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

/** View binding of item_album_grid. */
public final class ItemAlbumGridBinding {
    public final MaterialCardView root;
    public final TextView badge;
    public final ImageView cover;
    public final TextView sub;
    public final TextView title;

    public ItemAlbumGridBinding(MaterialCardView root, TextView badge, ImageView cover, TextView sub, TextView title) {
        this.root = root;
        this.badge = badge;
        this.cover = cover;
        this.sub = sub;
        this.title = title;
    }
}
