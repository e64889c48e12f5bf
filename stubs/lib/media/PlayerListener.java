// Stand-in: androidx.media3.common.Player.Listener with the callbacks R8 reshaped (dropped parameters, merged names).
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

    /** A one-int Player.Listener callback R8 could not be pinned to. */
    void onStateChanged(int value);

    /** Player.Listener.onEvents without the Player argument R8 dropped. */
    void onEvents(PlayerEvents events);
}
