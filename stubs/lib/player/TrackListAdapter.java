// Stand-in for androidx.media3.exoplayer.ExoPlayerImpl (package-private), handing on to the public Player API.
package player;

import android.os.Looper;

import androidx.media3.common.ForwardingPlayer;
import androidx.media3.common.Player;
import androidx.media3.common.util.Assertions;

public class TrackListAdapter extends ForwardingPlayer {
    public TrackListAdapter(Player player) {
        super(player);
    }

    public void verifyApplicationThread() {
        Assertions.checkState(Looper.myLooper() == getApplicationLooper());
    }
}
