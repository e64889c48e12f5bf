// The grid item binding (GridItemBinding) under the name the card holders BindingViewHolder/BindingViewHolder2 keep it by.
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

/**
 * Adds no fields or behaviour; an ItemBinding can go anywhere a GridItemBinding is expected.
 */
public final class ItemBinding extends GridItemBinding {
    public ItemBinding(MaterialCardView root, ImageView cover, TextView sub, TextView title) {
        super(root, cover, sub, title);
    }
}
