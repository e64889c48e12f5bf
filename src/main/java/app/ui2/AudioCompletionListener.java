/*
 * Releases a chat audio player when its clip ends, then posts an icon reset for the row so the
 * animation stops and the static icon returns.
 */
package app.ui2;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;

import recycler.RecyclerViewHolder;

public final class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
    public final RecyclerViewHolder holder;
    public final AnimationDrawable drawable;

    public AudioCompletionListener(RecyclerViewHolder holder, AnimationDrawable drawable) {
        this.holder = holder;
        this.drawable = drawable;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        // Released first, because this player is not reused; each click creates its own.
        mp.release();
        RecyclerViewHolder h = this.holder;
        ((AudioViewHolder) h).iconView.post(new AudioSignalReset(drawable, this.holder, 1));
    }
}
