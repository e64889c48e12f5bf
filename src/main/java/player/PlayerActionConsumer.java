/*
 * Delivers one field of a PlaybackInfo snapshot to a player listener, with type choosing the
 * callback. Types 0 to 7 map to playback parameters, error changed, error, tracks, loading, player
 * state, playback state and suppression reason, and any other type reports whether playback is
 * running.
 */
package player;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class PlayerActionConsumer implements ListenerSet.Event {
    public final int type;
    public final PlaybackInfo playbackInfo;

    public PlayerActionConsumer(PlaybackInfo playbackInfo, int type) {
        this.type = type;
        this.playbackInfo = playbackInfo;
    }

    @Override // ListenerSet.Event
    public final void invoke(Object obj) {
        int i = this.type;
        Player.Listener listener = (Player.Listener) obj;
        PlaybackInfo info = this.playbackInfo;
        switch (i) {
            case 0:
                listener.onPlaybackParametersChanged(info.playbackParameters);
                return;
            case 1:
                listener.onPlayerErrorChanged(info.playbackError);
                return;
            case 2:
                listener.onPlayerError(info.playbackError);
                return;
            case 3:
                listener.onTracksChanged(info.trackSelectorResult.tracks);
                return;
            // The old and the current loading callbacks both receive the same flag.
            case 4:
                listener.onLoadingChanged(info.isLoading);
                listener.onIsLoadingChanged(info.isLoading);
                return;
            case 5:
                // The combined callback gets playWhenReady and the playback state together.
                listener.onPlayerStateChanged(info.playWhenReady, info.playbackState);
                return;
            case 6:
                listener.onPlaybackStateChanged(info.playbackState);
                return;
            case 7:
                listener.onPlaybackSuppressionReasonChanged(info.playbackSuppressionReason);
                return;
            default:
                listener.onIsPlayingChanged(info.isPlaying());
                return;
        }
    }
}
