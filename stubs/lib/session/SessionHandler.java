// Stand-in: the media3-session implementation a MediaSessionStub.SessionTask runs against (package-private).
package session;

import androidx.media3.session.MediaSession;

public interface SessionHandler {
    Object handle(MediaSession.ControllerInfo controller);
}
