// Stand-in for androidx.media3.session.MediaSessionImpl (package-private): adding media items through the session callback.
package session;

import androidx.media3.common.MediaItem;
import androidx.media3.session.MediaSession;

import concurrent.ResultFuture;

import java.util.List;

public class SessionImpl {
    public final MediaSession session;
    public final MediaSession.Callback callback;

    public SessionImpl(MediaSession session, MediaSession.Callback callback) {
        this.session = session;
        this.callback = callback;
    }

    public ResultFuture onAddMediaItems(MediaSession.ControllerInfo controller, List<MediaItem> mediaItems) {
        // This stub passes on a null future, where media3 throws.
        return new ResultFuture(callback.onAddMediaItems(session, controller, mediaItems));
    }
}
