// Adapter: androidx.media3.common.Player.Events, built from the flags.
package media;

import androidx.media3.common.Player;

public final class PlayerEvents {
    public final Player.Events events;

    public PlayerEvents(Flags flags) {
        // Each flag in the set is one Player event constant.
        this.events = new Player.Events(flags.flagSet);
    }
}
