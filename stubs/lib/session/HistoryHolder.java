// Stand-in: androidx.media3.session.MediaSessionStub.SessionTask (private).
package session;

import androidx.media3.session.MediaSession;

public interface HistoryHolder {
    Object perform(SessionHandler handler, MediaSession.ControllerInfo controller, int sequence);
}
