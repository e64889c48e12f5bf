package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import androidx.media3.common.Player;

/** The playback service's receiver: pauses when the audio output becomes noisy (headphones unplugged). */
public final class PlaybackServiceReceiver extends BroadcastReceiver {
    private final Player player;

    public PlaybackServiceReceiver(Player player) {
        this.player = player;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action is ignored; comparing from the constant side keeps a null action from
        // throwing.
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
            player.pause();
        }
    }
}
