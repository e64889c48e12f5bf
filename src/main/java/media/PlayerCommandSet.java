// Adapter: androidx.media3.common.Player.Commands, read through its public fromBundle.
package media;

import androidx.media3.common.Player;

/**
 * Wraps media3 Player.Commands. EMPTY holds no commands, and FROM_BUNDLE rebuilds a set from a
 * bundle through Player.Commands.fromBundle.
 */
public final class PlayerCommandSet implements BundleConvertible {
    public static final PlayerCommandSet EMPTY = new PlayerCommandSet(Player.Commands.EMPTY);
    public static final BundleReader FROM_BUNDLE = bundle -> new PlayerCommandSet(Player.Commands.fromBundle(bundle));

    public final Player.Commands commands;

    public PlayerCommandSet(Player.Commands commands) {
        this.commands = commands;
    }
}
