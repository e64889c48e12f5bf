package app.ui2;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;

import recycler.RecyclerViewHolder;

/**
 * Releases the player and resets the voice message's signal icon when playback fails, so the item
 * never stays stuck on the animated frame.
 */
public final class AudioSignalErrorListener implements MediaPlayer.OnErrorListener {
    public final RecyclerViewHolder holder;
    public final AnimationDrawable drawable;

    public AudioSignalErrorListener(RecyclerViewHolder holder, AnimationDrawable drawable) {
        this.holder = holder;
        this.drawable = drawable;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        mediaPlayer.release();
        ((AudioViewHolder) this.holder).iconView.post(new AudioSignalReset(this.drawable, this.holder, 0));
        return true;
    }
}
