/*
 * Plain view holder that only wraps an inflated trial-album row view.
 */
package app.ui2;

import android.view.View;

import recycler.RecyclerViewHolder;

public final class AlbumTrialHolder extends RecyclerViewHolder {
    public AlbumTrialHolder(View view) {
        super(view);
    }
}
