// View binding of layouts fragment_fav_albums and fragment_fav_playlists, whose root is the list itself.
package databinding;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListBinding implements ViewBinding {
    public final RecyclerView root;
    public final RecyclerView recycler;

    /**
     * The list is the layout root, so root and recycler are expected to be one view; nothing here
     * enforces it.
     */
    public ListBinding(RecyclerView root, RecyclerView recycler) {
        this.root = root;
        this.recycler = recycler;
    }

    @Override
    public RecyclerView getRoot() {
        return root;
    }
}
