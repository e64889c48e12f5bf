// The list screens' paging scroll listener: near the end of the list it asks the screen for its next page.
// kind: 1 albums, 2 favourite albums, 3 favourite playlists, 4 playlists, 5 tracks.
package app.ui2;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class PagingScrollListener extends RecyclerView.OnScrollListener {
    // A page is asked for when the last visible row is this close to the end.
    private static final int THRESHOLD = 4;

    public final LinearLayoutManager layoutManager;
    public final Object fragment;
    public final RecyclerView.Adapter<?> adapter;
    public final int kind;

    /**
     * kind decides both how fragment and adapter are cast and which loader is called.
     */
    public PagingScrollListener(LinearLayoutManager layoutManager, Object fragment, RecyclerView.Adapter<?> adapter, int kind) {
        this.layoutManager = layoutManager;
        this.fragment = fragment;
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only a downward scroll that brings the end into view loads more; each screen's loader
        // ignores the call while a page is loading or after the last page.
        if (dy <= 0 || layoutManager.findLastVisibleItemPosition() < adapter.getItemCount() - THRESHOLD) {
            return;
        }
        // Any kind other than 1 to 4 is treated as tracks; mismatched fragment or adapter types
        // fail at the cast.
        switch (kind) {
            case 1:
                ((AlbumsFragment) fragment).loadData((ContentAdapter) adapter);
                return;
            case 2:
                ((FavAlbumsFragment) fragment).loadAlbums((ContentAdapter) adapter);
                return;
            case 3:
                ((FavPlaylistsFragment) fragment).loadPlaylists((PlaylistAdapter) adapter);
                return;
            case 4:
                ((PlaylistsFragment) fragment).loadMore((PlaylistAdapter) adapter);
                return;
            default:
                ((TracksFragment) fragment).loadNextPage((TrackAdapter) adapter);
        }
    }
}
