/*
 * Runs the search from the keyboard, either on the IME search action or a hardware Enter press.
 * The search uses the activity's three adapters.
 */
package app.ui2;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.selvemex.ting.appnew.ui.SearchActivity;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchActivity activity;

    public SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        int i = SearchActivity.UNSET_INDEX;
        SearchActivity sa = this.activity;
        Intrinsics.checkNotNullParameter(sa, "this$0");
        // event is null for plain IME actions. Only the ACTION_DOWN half of Enter counts, so a
        // single press searches once, not twice.
        boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN;
        if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
            ContentAdapter albumAdapter = sa.albumAdapter;
            if (albumAdapter == null) { Intrinsics.throwUninitializedPropertyAccessException("albumAdapter"); throw null; }
            PlaylistAdapter playlistAdapter = sa.playlistAdapter;
            if (playlistAdapter == null) { Intrinsics.throwUninitializedPropertyAccessException("playlistAdapter"); throw null; }
            TrackAdapter trackAdapter = sa.trackAdapter;
            if (trackAdapter == null) { Intrinsics.throwUninitializedPropertyAccessException("trackAdapter"); throw null; }
            sa.search(albumAdapter, playlistAdapter, trackAdapter);
            // Returning true consumes the action, and false lets the field handle other actions
            // normally.
            return true;
        }
        return false;
    }
}
