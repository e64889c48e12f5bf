package player;

import androidx.media3.common.MediaMetadata;
import common.PlayerListener;
import session.PlayerWrapper;
import util.Consumer;
import util.ListenerEvent;

/**
 * accept requires the wrapped player to be a TrackListAdapter. It fires event 15 only when the new
 * metadata differs from the current playlist metadata, so setting an equal value notifies no one.
 */
public final class PlaybackParametersSetter implements ListenerEvent, Consumer {
    public final MediaMetadata metadata;

    public PlaybackParametersSetter(MediaMetadata metadata) {
        this.metadata = metadata;
    }

    @Override
    public void accept(Object obj) {
        PlayerWrapper wrapper = (PlayerWrapper) obj;
        wrapper.verifyApplicationThread();
        TrackListAdapter trackListAdapter = (TrackListAdapter) wrapper.player;
        trackListAdapter.verifyApplicationThread();
        MediaMetadata newMetadata = this.metadata;
        // Metadata must not be null.
        newMetadata.getClass();
        if (!newMetadata.equals(trackListAdapter.getPlaylistMetadata())) {
            trackListAdapter.setPlaylistMetadata(newMetadata);
        }
    }

    @Override
    public void invoke(Object obj) {
        ((PlayerListener) obj).onPlaylistMetadataChanged(this.metadata);
    }
}
