/*
 * Stops a voice message's signal animation and sets the holder's icon back to the static
 * ic_audio_signal_3 frame. The playback error listener posts it to the icon view with kind 0, so
 * the reset runs on that view's thread.
 */
package app.ui2;

import android.graphics.drawable.AnimationDrawable;

import com.selvemex.ting.R;
import recycler.RecyclerViewHolder;

public final class AudioSignalReset implements Runnable {
    public AudioSignalReset(AnimationDrawable drawable, RecyclerViewHolder holder, int kind) {
        this.kind = kind;
        this.drawable = drawable;
        this.holder = holder;
    }

    public final int kind;
    public final AnimationDrawable drawable;
    public final RecyclerViewHolder holder;

    @Override
    public final void run() {
        // Kind 0 and every other kind run the same stop-and-reset steps, so the value passed only
        // chooses between equal branches.
        switch (this.kind) {
            case 0:
                RecyclerViewHolder holderView = this.holder;
                AnimationDrawable anim = this.drawable;
                // The drawable may be null; the icon is still reset in that case.
                if (anim != null) {
                    anim.stop();
                }
                ((AudioViewHolder) holderView).iconView.setImageResource(R.drawable.ic_audio_signal_3);
                return;
            default:
                holderView = this.holder;
                anim = this.drawable;
                if (anim != null) {
                    anim.stop();
                }
                ((AudioViewHolder) holderView).iconView.setImageResource(R.drawable.ic_audio_signal_3);
                return;
        }
    }
}
