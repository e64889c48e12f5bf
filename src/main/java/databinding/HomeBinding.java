/*
 * Holds the home screen's views: a search button, an empty-state label, a progress bar and three
 * lists. It is filled only through its constructor and does no lookup of its own, so callers must
 * pass views they have already found.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/** View binding of fragment_home. */
public final class HomeBinding {
    public final FrameLayout root;
    public final MaterialButton btnSearch;
    public final TextView emptyText;
    public final ProgressBar progress;
    public final RecyclerView recyclerAlbums;
    public final RecyclerView recyclerTracks;
    public final RecyclerView recyclerTrial;
    // The name ContentLoadTask uses for progress.
    public final ProgressBar progressBar;

    public HomeBinding(FrameLayout root, MaterialButton btnSearch, TextView emptyText, ProgressBar progress,
            RecyclerView recyclerAlbums, RecyclerView recyclerTracks, RecyclerView recyclerTrial) {
        this.root = root;
        this.btnSearch = btnSearch;
        this.emptyText = emptyText;
        this.progress = progress;
        this.recyclerAlbums = recyclerAlbums;
        this.recyclerTracks = recyclerTracks;
        this.recyclerTrial = recyclerTrial;
        // Same object as progress, so changing the visibility through either name changes the same
        // bar.
        this.progressBar = progress;
    }
}
