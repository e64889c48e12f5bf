// The search page's scroll listener (kind 6 of the app's paging scroll listeners): scrolling down to the bottom of the
// results loads the next page of the selected section, as its "more" button does.
package listeners;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import app.ui2.SearchFilter;
import app.ui2.SearchTab;
import com.selvemex.ting.appnew.ui.SearchActivity;

public final class ScrollChangeListener implements NestedScrollView.OnScrollChangeListener {
    public final SearchActivity activity;
    public final int kind;

    public ScrollChangeListener(SearchActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        View content = v.getChildAt(0);
        // Acts only on downward scrolls that bring the bottom of the content within 48dp of view;
        // at density 2 that is 96 px from the end.
        if (scrollY <= oldScrollY || content == null
                || scrollY + v.getMeasuredHeight() < content.getMeasuredHeight() - v.getResources().getDisplayMetrics().density * 48) {
            return;
        }
        // Only these three filters have a paged section; any other filter loads nothing.
        SearchTab tab;
        if (activity.currentTab == SearchFilter.ALBUMS) {
            tab = SearchTab.ALBUMS;
        } else if (activity.currentTab == SearchFilter.PLAYLISTS) {
            tab = SearchTab.PLAYLISTS;
        } else if (activity.currentTab == SearchFilter.TRACKS) {
            tab = SearchTab.TRACKS;
        } else {
            return;
        }
        // loadMore does nothing while a page is loading or when the section has no further page.
        activity.loadMore(tab, activity.albumAdapter, activity.playlistAdapter, activity.trackAdapter);
    }
}
