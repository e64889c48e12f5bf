/*
 * Carries a playlist metadata value, either applying it to the player behind a PlayerWrapper or
 * reporting it to player listeners.
 */
package player;

import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import session.PlayerWrapper;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

public final class PlaylistMetadataSetter implements ListenerSet.Event, Consumer {
    public final MediaMetadata metadata;

    public PlaylistMetadataSetter(MediaMetadata metadata) {
        this.metadata = metadata;
    }

    @Override
    public void accept(Object obj) {
        PlayerWrapper wrapper = (PlayerWrapper) obj;
        // The wrapper and the underlying adapter both check that they are called on the
        // application thread before anything changes.
        wrapper.verifyApplicationThread();
        TrackListAdapter trackListAdapter = (TrackListAdapter) wrapper.player;
        trackListAdapter.verifyApplicationThread();
        MediaMetadata newMetadata = this.metadata;
        newMetadata.getClass();
        // Metadata equal to the current value is not set again, so no redundant change goes out; a
        // null value throws at the getClass call above.
        if (!newMetadata.equals(trackListAdapter.getPlaylistMetadata())) {
            trackListAdapter.setPlaylistMetadata(newMetadata);
        }
    }

    @Override
    public void invoke(Object obj) {
        ((Player.Listener) obj).onPlaylistMetadataChanged(this.metadata);
    }
}
