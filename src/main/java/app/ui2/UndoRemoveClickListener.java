/*
 * One class serves two click jobs, and the constructor used fixes type. The activity form
 * reinserts a removed track. The adapter form passes a row's track and its bound position to the
 * adapter's onItemClick. target is cast according to type, so each constructor's argument must
 * match its branch.
 */
package app.ui2;

import android.view.View;

import com.selvemex.ting.appnew.ui.PlaylistDetailActivity;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.model.TrackItem;
import kotlin.ranges.RangesKt;

public final class UndoRemoveClickListener implements View.OnClickListener {
    // 0: put a removed track back into the playlist, 1: forward a row click to the adapter
    public final int type;
    public final Object target;
    public final int position;
    public final TrackItem track;

    public UndoRemoveClickListener(PlaylistDetailActivity playlistDetailActivity, int i, TrackItem trackItem) {
        this.type = 0;
        this.target = playlistDetailActivity;
        this.position = i;
        this.track = trackItem;
    }

    @Override
    public final void onClick(View it) {
        switch (this.type) {
            case 0:
                PlaylistDetailActivity activity = (PlaylistDetailActivity) this.target;
                TrackAdapter trackAdapter = activity.trackAdapter;
                if (trackAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("trackAdapter");
                    throw null;
                }
                ArrayList arrayList = trackAdapter.tracks;
                // The saved position is clamped to the current size, so if rows were removed in
                // the meantime the track goes to the end. For example, position 6 on a list now
                // holding 4 rows inserts at index 4.
                int index = RangesKt.coerceAtMost(this.position, arrayList.size());
                arrayList.add(index, this.track);
                // Only the single inserted row is notified, with a range of one starting at the
                // insert index.
                trackAdapter.notifyItemRangeInserted(index, 1);
                TrackAdapter trackAdapter2 = activity.trackAdapter;
                if (trackAdapter2 != null) {
                    // displayedTracks is refreshed from a copy, so it matches the list after the
                    // undo.
                    activity.displayedTracks = CollectionsKt.toList(trackAdapter2.tracks);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("trackAdapter");
                    throw null;
                }
            default:
                // The cast to Function2 holds because the adapter stored the tap callback it was
                // given as a Function2. The track and the position captured at bind time are
                // passed to it.
                Lambda onItemClick = ((TrackAdapter) this.target).onItemClick;
                Integer integer = this.position;
                ((Function2) onItemClick).invoke(this.track, integer);
                return;
        }
    }

    public UndoRemoveClickListener(TrackAdapter trackAdapter, TrackItem trackItem, int i) {
        this.type = 1;
        this.target = trackAdapter;
        this.track = trackItem;
        this.position = i;
    }
}
