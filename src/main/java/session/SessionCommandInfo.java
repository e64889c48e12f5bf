// Adapter: androidx.media3.session.SessionCommand, read through its public fromBundle.
package session;

import androidx.media3.session.SessionCommand;

import media.BundleConvertible;
import media.BundleReader;

/**
 * Holds one media3 SessionCommand; FROM_BUNDLE decodes through SessionCommand.fromBundle, so
 * decoding and its failures are media3's, and the constructor stores the command as given.
 */
public final class SessionCommandInfo implements BundleConvertible {
    public static final BundleReader FROM_BUNDLE = bundle -> new SessionCommandInfo(SessionCommand.fromBundle(bundle));

    public final SessionCommand command;

    public SessionCommandInfo(SessionCommand command) {
        this.command = command;
    }
}
