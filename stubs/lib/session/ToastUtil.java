// Stand-in: the media3-session object SwitchDispatcher.runOn works on (its listener set, player state and active flag; package-private in media3).
package session;

import androidx.media3.common.util.ListenerSet;

import crypto.tink.aescmac.SwitchDispatcherStandIns.PlayerState;

public class ToastUtil {
    public final ListenerSet<Object> listeners;
    public final PlayerState player;
    private boolean active = true;

    public ToastUtil(ListenerSet<Object> listeners, PlayerState player) {
        this.listeners = listeners;
        this.player = player;
    }

    public boolean isActive() {
        return active;
    }

    public void release() {
        active = false;
    }
}
