// Stand-in: androidx.media3.session.PlayerWrapper (package-private), a ForwardingPlayer around the session's player.
package session;

import androidx.media3.common.ForwardingPlayer;
import androidx.media3.common.Player;

public class ControllerImpl extends ForwardingPlayer {
    public ControllerImpl(Player player) {
        super(player);
    }
}
