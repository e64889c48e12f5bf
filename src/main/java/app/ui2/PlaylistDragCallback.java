/*
 * Lets the user reorder PlaylistDetailActivity's track list by dragging up or down, only while the
 * activity's editing flag is set; swiping stays off. Each move swaps two entries in the
 * TrackAdapter's list and tells the adapter about it.
 */
package app.ui2;

import androidx.recyclerview.widget.RecyclerView;

import com.selvemex.ting.appnew.ui.PlaylistDetailActivity;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.ItemTouchHelper;

public final class PlaylistDragCallback extends ItemTouchHelper.Callback {
    public final PlaylistDetailActivity activity;

    public PlaylistDragCallback(PlaylistDetailActivity playlistDetailActivity) {
        this.activity = playlistDetailActivity;
    }

    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(holder, "viewHolder");
        // Returning 0 outside editing disables drag and swipe for every row. When editing, drag
        // directions sit in bits 16 to 23 (drag state 2 times 8) and the low byte holds the idle
        // union, so 3 << 16 | 3 = 196611.
        if (!this.activity.editing) {
            return 0;
        }
        // up/down drag, no swipe
        return (3 << 16) | 3;
    }

    /** Moves the dragged row one place in the adapter's list; the new order is saved when editing ends. */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // -1 is RecyclerView.NO_POSITION, given for a holder whose position is pending or removed;
        // such moves, or an adapter other than TrackAdapter, are refused.
        if (from == -1 || to == -1 || !(adapter instanceof TrackAdapter)) {
            return false;
        }
        java.util.Collections.swap(((TrackAdapter) adapter).tracks, from, to);
        adapter.notifyItemMoved(from, to);
        return true;
    }

    /** Swiping is never enabled (see getMovementFlags). */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
