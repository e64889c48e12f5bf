/*
 * Forwards a long press on a track row to the adapter's onItemLongClick callback, passing that
 * row's track.
 */
package app.ui2;

import android.view.View;

import kotlin.jvm.functions.Function1;
import app.model.TrackItem;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final TrackItem track;
    public final TrackAdapter adapter;

    public ItemLongClickListener(TrackAdapter trackAdapter, TrackItem trackItem) {
        this.adapter = trackAdapter;
        this.track = trackItem;
    }

    @Override
    public final boolean onLongClick(View view) {
        Object listener = this.adapter.onItemLongClick;
        if (listener != null) {
            ((Function1) listener).invoke(this.track);
        }
        // Returns true only when a callback is set, which consumes the press. With no callback the
        // press is left unhandled.
        return listener != null;
    }
}
