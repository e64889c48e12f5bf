/*
 * Click handler for the search screen's navigation controls. Actions 0 and 1 close the screen, and
 * action 2 re-runs the search. Actions 3 and 4 and any other value record a result category in
 * moreKind and switch to it. Every action except closing needs all three adapters set, otherwise
 * it throws an uninitialized-property exception.
 */
package app.ui2;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.selvemex.ting.appnew.ui.SearchActivity;

public final class SearchNavClickListener implements View.OnClickListener {
    public final int action;
    public final SearchActivity activity;

    public SearchNavClickListener(SearchActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        SearchActivity sa = this.activity;
        switch (i) {
            case 0:
                int i3 = SearchActivity.UNSET_INDEX;
                Intrinsics.checkNotNullParameter(sa, "this$0");
                // Actions 0 and 1 behave the same, so two different controls can both close the
                // screen.
                sa.finish();
                break;
            case 1:
                int i6 = SearchActivity.UNSET_INDEX;
                Intrinsics.checkNotNullParameter(sa, "this$0");
                sa.finish();
                break;
            case 2:
                int i2 = SearchActivity.UNSET_INDEX;
                Intrinsics.checkNotNullParameter(sa, "this$0");
                ContentAdapter albumAdapter = sa.albumAdapter;
                if (albumAdapter == null) { Intrinsics.throwUninitializedPropertyAccessException("albumAdapter"); throw null; }
                PlaylistAdapter playlistAdapter = sa.playlistAdapter;
                if (playlistAdapter == null) { Intrinsics.throwUninitializedPropertyAccessException("playlistAdapter"); throw null; }
                TrackAdapter trackAdapter = sa.trackAdapter;
                if (trackAdapter == null) { Intrinsics.throwUninitializedPropertyAccessException("trackAdapter"); throw null; }
                // Re-runs the search with the current adapters.
                sa.search(albumAdapter, playlistAdapter, trackAdapter);
                break;
            case 3:
                int i4 = SearchActivity.UNSET_INDEX;
                Intrinsics.checkNotNullParameter(sa, "this$0");
                SearchTab tab = SearchTab.ALBUMS;
                // moreKind is set before switchTab, so the activity knows which category was
                // picked while it redraws.
                sa.moreKind = tab;
                ContentAdapter albumAdapter2 = sa.albumAdapter;
                if (albumAdapter2 == null) { Intrinsics.throwUninitializedPropertyAccessException("albumAdapter"); throw null; }
                PlaylistAdapter playlistAdapter2 = sa.playlistAdapter;
                if (playlistAdapter2 == null) { Intrinsics.throwUninitializedPropertyAccessException("playlistAdapter"); throw null; }
                TrackAdapter trackAdapter2 = sa.trackAdapter;
                if (trackAdapter2 == null) { Intrinsics.throwUninitializedPropertyAccessException("trackAdapter"); throw null; }
                sa.switchTab(tab, albumAdapter2, playlistAdapter2, trackAdapter2);
                break;
            case 4:
                int i5 = SearchActivity.UNSET_INDEX;
                Intrinsics.checkNotNullParameter(sa, "this$0");
                SearchTab tab2 = SearchTab.PLAYLISTS;
                // Same as action 3 but selects playlists.
                sa.moreKind = tab2;
                ContentAdapter albumAdapter3 = sa.albumAdapter;
                if (albumAdapter3 == null) { Intrinsics.throwUninitializedPropertyAccessException("albumAdapter"); throw null; }
                PlaylistAdapter playlistAdapter3 = sa.playlistAdapter;
                if (playlistAdapter3 == null) { Intrinsics.throwUninitializedPropertyAccessException("playlistAdapter"); throw null; }
                TrackAdapter trackAdapter3 = sa.trackAdapter;
                if (trackAdapter3 == null) { Intrinsics.throwUninitializedPropertyAccessException("trackAdapter"); throw null; }
                sa.switchTab(tab2, albumAdapter3, playlistAdapter3, trackAdapter3);
                break;
            default:
                int i7 = SearchActivity.UNSET_INDEX;
                Intrinsics.checkNotNullParameter(sa, "this$0");
                // The fallback branch: any action other than 0 to 4 selects tracks.
                SearchTab tab3 = SearchTab.TRACKS;
                sa.moreKind = tab3;
                ContentAdapter albumAdapter4 = sa.albumAdapter;
                if (albumAdapter4 == null) { Intrinsics.throwUninitializedPropertyAccessException("albumAdapter"); throw null; }
                PlaylistAdapter playlistAdapter4 = sa.playlistAdapter;
                if (playlistAdapter4 == null) { Intrinsics.throwUninitializedPropertyAccessException("playlistAdapter"); throw null; }
                TrackAdapter trackAdapter4 = sa.trackAdapter;
                if (trackAdapter4 == null) { Intrinsics.throwUninitializedPropertyAccessException("trackAdapter"); throw null; }
                sa.switchTab(tab3, albumAdapter4, playlistAdapter4, trackAdapter4);
                break;
        }
    }
}
