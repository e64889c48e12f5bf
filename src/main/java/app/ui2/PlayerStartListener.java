/*
 * Starts playback as soon as an asynchronously prepared MediaPlayer is ready.
 */
package app.ui2;

import android.media.MediaPlayer;

public final class PlayerStartListener implements MediaPlayer.OnPreparedListener {
    @Override
    public final void onPrepared(MediaPlayer player) {
        player.start();
    }
}
