// Stand-in for androidx.media3.exoplayer.PlaybackInfo (package-private): the fields the listener events read.
package player;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.RendererConfiguration;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.TrackSelectorResult;

public final class PlaybackInfo {
    public final int playbackState;
    public final PlaybackException playbackError;
    public final boolean isLoading;
    public final TrackSelectorResult trackSelectorResult;
    public final boolean playWhenReady;
    public final int playbackSuppressionReason;
    public final PlaybackParameters playbackParameters;

    public PlaybackInfo(int playbackState, PlaybackException playbackError, boolean isLoading,
            TrackSelectorResult trackSelectorResult, boolean playWhenReady, int playbackSuppressionReason,
            PlaybackParameters playbackParameters) {
        this.playbackState = playbackState;
        this.playbackError = playbackError;
        this.isLoading = isLoading;
        this.trackSelectorResult = trackSelectorResult;
        this.playWhenReady = playWhenReady;
        this.playbackSuppressionReason = playbackSuppressionReason;
        this.playbackParameters = playbackParameters;
    }

    /** Snapshot of a player's current state through its public getters. */
    public static PlaybackInfo of(Player player) {
        // Unlike media3's PlaybackInfo, which holds the real selector result, this snapshot's
        // result has no renderer configurations or selections, only the current tracks, so loops
        // over its selections find nothing.
        TrackSelectorResult tracks = new TrackSelectorResult(new RendererConfiguration[0], new ExoTrackSelection[0],
                player.getCurrentTracks(), null);
        return new PlaybackInfo(player.getPlaybackState(), player.getPlayerError(), player.isLoading(), tracks,
                player.getPlayWhenReady(), player.getPlaybackSuppressionReason(), player.getPlaybackParameters());
    }

    public boolean isPlaying() {
        return playbackState == Player.STATE_READY && playWhenReady
                && playbackSuppressionReason == Player.PLAYBACK_SUPPRESSION_REASON_NONE;
    }
}
