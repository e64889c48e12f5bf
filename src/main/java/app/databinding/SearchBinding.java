// View binding of layout activity_search (the search screen), written by hand since the Maven build generates none.
package app.databinding;

import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Has no inflate or bind. The caller finds each view and passes it to the public constructor, and
 * nothing here checks for missing views.
 */
public final class SearchBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageButton btnBack;
    public final MaterialButton btnMoreAlbums;
    public final MaterialButton btnMorePlaylists;
    public final MaterialButton btnMoreTracks;
    public final MaterialButton btnSearch;
    public final TextView emptyText;
    public final ChipGroup historyChips;
    public final ProgressBar progress;
    public final RecyclerView recyclerAlbums;
    public final RecyclerView recyclerPlaylists;
    public final RecyclerView recyclerTracks;
    public final TabLayout resultTabs;
    public final NestedScrollView scroll;
    public final TextInputEditText searchInput;
    public final TextView sectionAlbums;
    public final TextView sectionPlaylists;
    public final TextView sectionTracks;
    public final MaterialToolbar toolbar;
    // The names some helpers read the views above by.
    public final TextView emptyView;
    /**
     * Assigned from the same argument as scroll, so both names share one view.
     */
    public final NestedScrollView scrollView;

    /**
     * Takes all nineteen views in field order. An argument passed as null stays null in its field
     * and, for emptyText or scroll, in its alias too.
     */
    public SearchBinding(ConstraintLayout root, ImageButton btnBack, MaterialButton btnMoreAlbums,
            MaterialButton btnMorePlaylists, MaterialButton btnMoreTracks, MaterialButton btnSearch, TextView emptyText,
            ChipGroup historyChips, ProgressBar progress, RecyclerView recyclerAlbums, RecyclerView recyclerPlaylists,
            RecyclerView recyclerTracks, TabLayout resultTabs, NestedScrollView scroll, TextInputEditText searchInput,
            TextView sectionAlbums, TextView sectionPlaylists, TextView sectionTracks, MaterialToolbar toolbar) {
        this.root = root;
        this.btnBack = btnBack;
        this.btnMoreAlbums = btnMoreAlbums;
        this.btnMorePlaylists = btnMorePlaylists;
        this.btnMoreTracks = btnMoreTracks;
        this.btnSearch = btnSearch;
        this.emptyText = emptyText;
        this.historyChips = historyChips;
        this.progress = progress;
        this.recyclerAlbums = recyclerAlbums;
        this.recyclerPlaylists = recyclerPlaylists;
        this.recyclerTracks = recyclerTracks;
        this.resultTabs = resultTabs;
        this.scroll = scroll;
        this.searchInput = searchInput;
        this.sectionAlbums = sectionAlbums;
        this.sectionPlaylists = sectionPlaylists;
        this.sectionTracks = sectionTracks;
        this.toolbar = toolbar;
        // The aliases are filled from the same parameters as emptyText and scroll; assigning
        // either from another argument would let the two names point at different views.
        this.emptyView = emptyText;
        this.scrollView = scroll;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
