// Stand-in for androidx.media3.session.PlayerWrapper (package-private), handing on to the public Player API.
package session;

import android.os.Looper;

import androidx.media3.common.ForwardingPlayer;
import androidx.media3.common.Player;
import androidx.media3.common.util.Assertions;

import player.TrackListAdapter;

public class PlayerWrapper extends ForwardingPlayer {
    public final TrackListAdapter player;

    public PlayerWrapper(Player player) {
        super(player);
        this.player = player instanceof TrackListAdapter ? (TrackListAdapter) player : new TrackListAdapter(player);
    }

    public void verifyApplicationThread() {
        Assertions.checkState(Looper.myLooper() == getApplicationLooper());
    }
}
