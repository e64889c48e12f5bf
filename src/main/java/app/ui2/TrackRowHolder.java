/*
 * Plain view holder wrapping an inflated track-row view, used here for download rows.
 */
package app.ui2;

import android.view.View;

import recycler.RecyclerViewHolder;

public final class TrackRowHolder extends RecyclerViewHolder {
    public TrackRowHolder(View view) {
        super(view);
    }
}
