/*
 * Turns Media3 player callbacks into calls on PlaybackManager's static members. Item transitions,
 * playback state changes, playing changes and errors each republish the state. Depending on the
 * case they also restore state, check the current track's permission, start a periodic poller, or
 * release. The poller's job is kept in PlaybackManager.loadJob and replaced each time playback
 * starts, and every other callback is empty.
 */
package app.playback2;


import java.util.List;
import java.util.Locale;

import androidx.media3.common.Timeline;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.VideoSize;
import androidx.media3.common.Player;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.text.CueGroup;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Listener for player events
 * 播放器事件监听器
 */
public final class PlayerEventListener implements Player.Listener {

    @Override
    public void onMediaItemTransition(MediaItem newItem, int reason) {
        // publishState receives null here; only onIsPlayingChanged passes the new playing flag.
        PlaybackManager.publishState(null);
        PlaybackManager.restoreState();
        PlaybackManager.checkCurrentTrackPermission();
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        PlaybackManager.publishState(null);
        // 3 is Player.STATE_READY, so the permission check runs once the media can play.
        if (state == 3) {
            PlaybackManager.checkCurrentTrackPermission();
        }
        // 1 and 4 are Player.STATE_IDLE and STATE_ENDED, and both release. STATE_BUFFERING (2)
        // only republishes.
        if (state == 1 || state == 4) {
            PlaybackManager.release();
        }
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        PlaybackManager.publishState(isPlaying);
        if (isPlaying) {
            // The earlier poller is cancelled before a new one is stored, so repeated starts do
            // not leave several pollers running from this listener.
            if (PlaybackManager.loadJob != null) {
                PlaybackManager.loadJob.cancel(null);
            }
            // The job is launched in PlaybackManager.scope with the default start. Its handle is
            // kept so the next start can cancel it.
            PlaybackManager.loadJob = BuildersKt.launch(PlaybackManager.scope,
                    EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PeriodicPoller(2, null));
        } else {
            // When playing stops, the listener releases instead of starting a poller; loadJob is
            // not cancelled in this branch.
            PlaybackManager.release();
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        // A missing message or cause message becomes an empty string, so null never enters the
        // text. For example, message "Forbidden" with no cause gives "Forbidden ", which
        // lowercases to "forbidden ".
        String raw = (error.getMessage() != null ? error.getMessage() : "");
        raw = raw + " " + (error.getCause() != null && error.getCause().getMessage() != null
                ? error.getCause().getMessage() : "");
        // Locale.ROOT keeps lowercasing independent of the device language, and the Chinese
        // keywords below are not changed by it.
        String msg = raw.toLowerCase(Locale.ROOT);
        // If any of the three keywords matches, a user message is posted and the current track's
        // permission is checked again.
        if (app.dispatch.StringUtils.contains(msg, "暂无权限", false) || app.dispatch.StringUtils.contains(msg, "权限", false) || app.dispatch.StringUtils.contains(msg, "升级", false)) {
            PlaybackManager.messages.tryEmit("权限不足，请升级用户等级！");
            PlaybackManager.checkCurrentTrackPermission();
        }
        // Whether or not a keyword matched, every error republishes the state and releases.
        PlaybackManager.publishState(null);
        PlaybackManager.release();
    }

    @Override
    public void onTracksChanged(Tracks trackGroups) {}

    @Override
    public void onIsLoadingChanged(boolean isLoading) {}

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackState) {}

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {}

    @Override
    public void onAudioAttributesChanged(AudioAttributes playbackParameters) {}

    @Override
    public void onSkipSilenceEnabledChanged(boolean playWhenReady) {}

    @Override
    public void onCues(List cues) {}

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaItem) {}

    @Override
    public void onSurfaceSizeChanged(int oldIndex, int newIndex) {}

    @Override
    public void onDeviceVolumeChanged(int reason, boolean playWhenReady) {}

    @Override
    public void onRepeatModeChanged(int repeatMode) {}

    @Override
    public void onRenderedFirstFrame() {}

    @Override
    public void onPlaylistMetadataChanged(MediaMetadata mediaItem) {}

    @Override
    public void onSeekBackIncrementChanged(long seekBackIncrementMs) {}

    @Override
    public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {}

    @Override
    public void onPlayWhenReadyChanged(boolean isPlayingAd, int currentPeriodIndex) {}

    @Override
    public void onMaxSeekToPreviousPositionChanged(long position) {}

    @Override
    public void onLoadingChanged(boolean shuffleModeEnabled) {}

    @Override
    public void onAvailableCommandsChanged(Player.Commands metadata) {}

    @Override
    public void onCues(CueGroup matrix) {}

    @Override
    public void onPlayerStateChanged(boolean shuffleModeEnabled, int repeatMode) {}

    @Override
    public void onPlayerErrorChanged(PlaybackException error) {}

    @Override
    public void onDeviceInfoChanged(DeviceInfo timing) {}

    @Override
    public void onMetadata(Metadata track) {}

    @Override
    public void onVolumeChanged(float volume) {}

    @Override
    public void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters) {}

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {}

    @Override
    public void onAudioSessionIdChanged(int playbackState) {}

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {}

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {}

    /**
     * onEvents is empty as well, so events reach PlaybackManager only through the specific
     * callbacks above.
     */
    @Override
    public void onEvents(Player player, Player.Events state) {}
}
