// Adapter: androidx.media3.session.SessionCommands, read through its public fromBundle.
package session;

import androidx.media3.session.SessionCommands;

import media.BundleConvertible;
import media.BundleReader;

/**
 * Holds a media3 SessionCommands as given; FROM_BUNDLE decodes through SessionCommands.fromBundle.
 */
public final class SessionCommandSet implements BundleConvertible {
    /**
     * One shared wrapper around SessionCommands.EMPTY, for callers that need an empty set without
     * building one.
     */
    public static final SessionCommandSet EMPTY = new SessionCommandSet(SessionCommands.EMPTY);
    public static final BundleReader FROM_BUNDLE = bundle -> new SessionCommandSet(SessionCommands.fromBundle(bundle));

    public final SessionCommands commands;

    public SessionCommandSet(SessionCommands commands) {
        this.commands = commands;
    }
}
