// Adapter: the name the code uses for androidx.media3.common.Player.Listener, with the argument orders R8 left.
package common;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;

public interface PlayerListener extends Player.Listener {
    default void onMediaItemTransition(int reason, MediaItem mediaItem) {
        onMediaItemTransition(mediaItem, reason);
    }

    @SuppressWarnings("deprecation")
    default void onPlayerStateChanged(int playbackState, boolean playWhenReady) {
        onPlayerStateChanged(playWhenReady, playbackState);
    }

    @SuppressWarnings("deprecation")
    default void onDiscontinuity(int reason) {
        onPositionDiscontinuity(reason);
    }
}
