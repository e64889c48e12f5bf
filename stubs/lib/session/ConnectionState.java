// Stand-in: androidx.media3.session.ConnectionState (package-private); bundle keys follow media3's FIELD_ scheme, indices not verified against 1.2.x.
package session;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.media3.common.util.Util;

import java.util.List;

import media.BundleConvertible;
import media.PlayerCommandSet;

/**
 * Without a toBundle override this gives BundleConvertible's empty bundle, whereas media3's
 * ConnectionState writes these fields, including the binder and player info, under its keys.
 */
public final class ConnectionState implements BundleConvertible {
    public static final String KEY_LIBRARY_VERSION = Util.intToStringMaxRadix(0);
    public static final String KEY_SESSION_BINDER = Util.intToStringMaxRadix(1);
    public static final String KEY_SESSION_ACTIVITY = Util.intToStringMaxRadix(2);
    public static final String KEY_CUSTOM_LAYOUT = Util.intToStringMaxRadix(9);
    public static final String KEY_SESSION_PLAYER_COMMANDS = Util.intToStringMaxRadix(3);
    public static final String KEY_PLAYER_COMMANDS = Util.intToStringMaxRadix(4);
    public static final String KEY_TOKEN_EXTRAS = Util.intToStringMaxRadix(5);
    public static final String KEY_SESSION_EXTRAS = Util.intToStringMaxRadix(11);
    public static final String KEY_PLAYER_INFO = Util.intToStringMaxRadix(6);
    public static final String KEY_INTERFACE_VERSION = Util.intToStringMaxRadix(8);
    public static final String KEY_IN_PROCESS_BINDER = Util.intToStringMaxRadix(10);
    public static final String KEY_SESSION_COMMANDS = Util.intToStringMaxRadix(12);

    public final int libraryVersion;
    public final int interfaceVersion;
    public final SessionBinder sessionBinder;
    public final PendingIntent sessionActivity;
    public final List<?> customLayout;
    public final SessionCommandSet sessionCommands;
    public final PlayerCommandSet playerCommands;
    public final PlayerCommandSet sessionPlayerCommands;
    public final Bundle tokenExtras;
    public final Bundle sessionExtras;
    public final PlayerSnapshot playerInfo;

    public ConnectionState(int libraryVersion, int interfaceVersion, SessionBinder sessionBinder,
            PendingIntent sessionActivity, List<?> customLayout, SessionCommandSet sessionCommands,
            PlayerCommandSet playerCommands, PlayerCommandSet sessionPlayerCommands, Bundle tokenExtras,
            Bundle sessionExtras, PlayerSnapshot playerInfo) {
        this.libraryVersion = libraryVersion;
        this.interfaceVersion = interfaceVersion;
        this.sessionBinder = sessionBinder;
        this.sessionActivity = sessionActivity;
        this.customLayout = customLayout;
        this.sessionCommands = sessionCommands;
        this.playerCommands = playerCommands;
        this.sessionPlayerCommands = sessionPlayerCommands;
        this.tokenExtras = tokenExtras;
        this.sessionExtras = sessionExtras;
        this.playerInfo = playerInfo;
    }
}
