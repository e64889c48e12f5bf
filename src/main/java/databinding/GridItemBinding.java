// View binding of layouts item_genre_grid and item_playlist_grid (same ids), written by hand since the Maven build generates none.
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Not final because ItemBinding extends it to keep the same four views under another type.
 */
public class GridItemBinding implements ViewBinding {
    public final MaterialCardView root;
    public final ImageView cover;
    public final TextView sub;
    public final TextView title;

    /**
     * Takes views the caller has already found; none is checked for null here.
     */
    public GridItemBinding(MaterialCardView root, ImageView cover, TextView sub, TextView title) {
        this.root = root;
        this.cover = cover;
        this.sub = sub;
        this.title = title;
    }

    @Override
    public MaterialCardView getRoot() {
        return root;
    }
}
