// Stand-in: androidx.media3.common.Player.Listener with the callbacks in the shape the media3 copy calls them (fewer parameters, shared names).
package media;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import crypto.tink.aescmac.SwitchDispatcherStandIns.PlaybackError;

public interface PlayerListener extends Player.Listener {
    default void onPlayerError(PlaybackError error) {
        onPlayerError((PlaybackException) error);
    }

    /** Player.Listener.onRenderedFirstFrame. */
    default void onCleared() {
        onRenderedFirstFrame();
    }

    /** A one-int Player.Listener callback that matches no single media3 callback. */
    void onStateChanged(int value);

    /** Player.Listener.onEvents without the Player argument. */
    void onEvents(PlayerEvents events);
}
