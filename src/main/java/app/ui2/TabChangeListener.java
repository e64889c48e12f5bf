// The search screen's result tabs: tab 0 shows the tracks, 1 the albums, 2 the playlists, each with its "more" button.
package app.ui2;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.selvemex.ting.appnew.ui.SearchActivity;

import java.util.Collection;

import app.dispatch.CharSequenceExt;

/**
 * Keeps SearchActivity's currentTab in step with the selected tab and refreshes that section's
 * views, reading and writing the activity's fields directly.
 */
public final class TabChangeListener implements TabLayout.OnTabSelectedListener {
    public final SearchActivity activity;
    public final ContentAdapter albumAdapter;
    public final PlaylistAdapter playlistAdapter;
    public final TrackAdapter trackAdapter;

    public TabChangeListener(SearchActivity activity, ContentAdapter albumAdapter, PlaylistAdapter playlistAdapter,
            TrackAdapter trackAdapter) {
        this.activity = activity;
        this.albumAdapter = albumAdapter;
        this.playlistAdapter = playlistAdapter;
        this.trackAdapter = trackAdapter;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        SearchActivity sa = this.activity;
        Object items;
        // Any position other than 1 or 2 falls to the tracks section, e.g. position 0 sets TRACKS
        // and checks trackItems.
        switch (tab.getPosition()) {
            case 1:
                sa.currentTab = SearchFilter.ALBUMS;
                items = sa.albumItems;
                break;
            case 2:
                sa.currentTab = SearchFilter.PLAYLISTS;
                items = sa.playlistItems;
                break;
            default:
                sa.currentTab = SearchFilter.TRACKS;
                items = sa.trackItems;
                break;
        }
        SearchActivity.updateResultVisibility(sa);
        sa.updateMoreButton();
        // After a search, the empty text tells whether the selected section found anything.
        if (!CharSequenceExt.isBlank(sa.query) && sa.binding.progress.getVisibility() != View.VISIBLE) {
            // items is only checked for emptiness here, e.g. switching to albums with an empty
            // albumItems after a finished search shows the not-found text, and a non-empty one
            // clears it.
            boolean empty = ((Collection) items).isEmpty();
            sa.binding.emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
            sa.binding.emptyText.setText(empty ? "没有找到相关内容" : "");
        }
        // Posting queues SearchScrollTop to run after this callback returns, once the visibility
        // changes above have been applied.
        sa.binding.scroll.post(new SearchScrollTop(sa, 0));
    }

    /**
     * Nothing needs undoing when a tab loses selection.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * Reselecting the current tab refreshes nothing.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
