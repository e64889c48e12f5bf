package app.ui2;

import androidx.recyclerview.widget.RecyclerView;

import com.selvemex.ting.appnew.ui.PlaylistDetailActivity;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * Drag-to-reorder callback that only allows moves while the playlist is being edited.
 */
public final class PlaylistDragCallback extends ItemTouchHelper.Callback {
    public final PlaylistDetailActivity activity;

    public PlaylistDragCallback(PlaylistDetailActivity playlistDetailActivity) {
        this.activity = playlistDetailActivity;
        // -1 here overrides whatever default the base callback sets for maxScrollSpeed.
        this.maxScrollSpeed = -1;
    }

    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(holder, "viewHolder");
        if (!this.activity.editing) {
            // Zero flags turn off both drag and swipe while not editing.
            return 0;
        }
        // up/down drag, no swipe
        return (3 << 16) | 3;
    }
}
