package player;

import common.PlayerListener;
import util.ListenerEvent;

/**
 * One event class stands in for several listener callbacks. `type` picks which callback fires,
 * with arguments read from the stored playback info when the event is delivered.
 */
public final class PlayerActionConsumer implements ListenerEvent {
    public final int type;
    public final PlaybackInfo playbackInfo;

    public PlayerActionConsumer(PlaybackInfo playbackInfo, int type) {
        this.type = type;
        this.playbackInfo = playbackInfo;
    }

    @Override // ListenerEvent
    public final void invoke(Object obj) {
        int i = this.type;
        PlayerListener listener = (PlayerListener) obj;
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
            // Case 4 calls both the older and the newer loading callback with the same flag, so a
            // listener sees the change through either one.
            case 4:
                listener.onLoadingChanged(info.isLoading);
                listener.onIsLoadingChanged(info.isLoading);
                return;
            case 5:
                listener.onPlayerStateChanged(info.playbackState, info.playWhenReady);
                return;
            case 6:
                listener.onPlaybackStateChanged(info.playbackState);
                return;
            case 7:
                listener.onPlaybackSuppressionReasonChanged(info.playbackSuppressionReason);
                return;
            // Any type outside 0–7 falls through to the is-playing callback.
            default:
                listener.onIsPlayingChanged(info.isPlaying());
                return;
        }
    }
}
