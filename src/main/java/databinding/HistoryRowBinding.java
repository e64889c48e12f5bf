// ViewBinding for item_history_row (the play history row); PlaylistAdapter looks the views up and builds it.
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Built through a public constructor with no lookup or null checks, so a null view passed in goes
 * unnoticed until something uses it.
 */
public final class HistoryRowBinding implements ViewBinding {
    public final LinearLayout root;
    public final ShapeableImageView cover;
    public final TextView subTitle;
    public final TextView time;
    public final TextView title;

    public HistoryRowBinding(LinearLayout root, ShapeableImageView cover, TextView subTitle, TextView time, TextView title) {
        this.root = root;
        this.cover = cover;
        this.subTitle = subTitle;
        this.time = time;
        this.title = title;
    }

    /**
     * Returns the root passed to the constructor, the same object as the public root field.
     */
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
