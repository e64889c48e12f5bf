// Adapter: androidx.media3.session.CommandButton as media3 1.2.x built it (its constructor is private); FROM_BUNDLE reads through the public CommandButton.fromBundle. Keys follow media3's FIELD_ scheme.
package session;

import android.os.Bundle;

import androidx.media3.common.util.Util;

import androidx.media3.session.CommandButton;

import media.BundleConvertible;
import media.BundleReader;

/**
 * Copies a media3 CommandButton into plain public fields: FROM_BUNDLE decodes with
 * CommandButton.fromBundle, then passes each field to the constructor, wrapping the session
 * command in SessionCommandInfo.
 */
public final class SessionButton implements BundleConvertible {
    /**
     * Bundle keys are the indices 0 to 5 in base 36, one per field in declaration order.
     */
    public static final String KEY_SESSION_COMMAND = Util.intToStringMaxRadix(0);
    public static final String KEY_PLAYER_COMMAND = Util.intToStringMaxRadix(1);
    public static final String KEY_ICON_RES_ID = Util.intToStringMaxRadix(2);
    public static final String KEY_DISPLAY_NAME = Util.intToStringMaxRadix(3);
    public static final String KEY_EXTRAS = Util.intToStringMaxRadix(4);
    public static final String KEY_ENABLED = Util.intToStringMaxRadix(5);
    public static final BundleReader FROM_BUNDLE = bundle -> {
        CommandButton button = CommandButton.fromBundle(bundle);
        // A button without a session command keeps null here rather than an empty wrapper, so
        // readers must check sessionCommand before using its command.
        return new SessionButton(button.sessionCommand == null ? null : new SessionCommandInfo(button.sessionCommand),
                button.playerCommand, button.iconResId, button.displayName, button.extras, button.isEnabled);
    };

    public final SessionCommandInfo sessionCommand;
    public final int playerCommand;
    public final int iconResId;
    public final CharSequence displayName;
    public final Bundle extras;
    public final boolean isEnabled;

    /**
     * Stores every argument as given; nothing is validated or copied, so extras is the caller's
     * own Bundle.
     */
    public SessionButton(SessionCommandInfo sessionCommand, int playerCommand, int iconResId, CharSequence displayName,
            Bundle extras, boolean isEnabled) {
        this.sessionCommand = sessionCommand;
        this.playerCommand = playerCommand;
        this.iconResId = iconResId;
        this.displayName = displayName;
        this.extras = extras;
        this.isEnabled = isEnabled;
    }
}
