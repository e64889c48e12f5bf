package databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/** View binding of the list tabs' layouts (fragment_albums, fragment_genres, fragment_playlists, fragment_tracks). */
public final class AlbumsBinding {
    public final ConstraintLayout root;
    public final TextView emptyText;
    public final ProgressBar progress;
    public final RecyclerView recycler;
    // The name the genre loader uses for emptyText.
    public final TextView emptyView;

    /**
     * Nothing is looked up here; the caller supplies the views, and none is checked for null.
     */
    public AlbumsBinding(ConstraintLayout root, TextView emptyText, ProgressBar progress, RecyclerView recycler) {
        this.root = root;
        this.emptyText = emptyText;
        this.progress = progress;
        this.recycler = recycler;
        // emptyView is the same view as emptyText, so setting either one changes both.
        this.emptyView = emptyText;
    }

    public View getRoot() {
        return root;
    }
}
