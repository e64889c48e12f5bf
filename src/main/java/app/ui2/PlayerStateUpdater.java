/*
 * Collects values from a flow into the player screen, and kind chooses the handler. Kind 0 takes
 * each PlaybackState and redraws the title, artist, buffering spinner, play button, mode button,
 * cover, queue list and skip buttons. It uses the state plus shared PlaybackManager fields. Any
 * other kind treats each value as a message string and shows it on the activity through
 * MessageDialogs. emit returns Unit directly and never suspends.
 */
package app.ui2;

import android.os.Handler;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.imageview.ShapeableImageView;
import com.selvemex.ting.R;
import com.selvemex.ting.appnew.ui.PlayerActivity;

import databinding.PlayerBinding;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import app.playback2.PlayMode;
import app.playback2.PlaybackManager;
import app.playback2.PlaybackState;

import java.util.List;

public final class PlayerStateUpdater implements kotlinx.coroutines.flow.FlowCollector {
    public final int kind;
    public final PlayerActivity playerActivity;

    public PlayerStateUpdater(PlayerActivity playerActivity, int kind) {
        this.kind = kind;
        this.playerActivity = playerActivity;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        int kind = this.kind;
        PlayerActivity playerActivity = this.playerActivity;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                PlaybackState state = (PlaybackState) obj;
                PlayerBinding playerBinding = playerActivity.binding;
                // Every access to binding repeats this check, so emit throws an
                // uninitialized-property error if a state arrives before the activity sets
                // binding.
                if (playerBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Toolbar toolbar = playerBinding.toolbar;
                String title = state.title;
                // A blank title falls back to a fixed default label, and a blank artist clears the
                // subtitle.
                toolbar.setTitle(app.dispatch.StringUtils.isBlank(title) ? "播放" : state.title);
                PlayMode mode = state.mode;
                boolean isPlaying = state.isPlaying;
                boolean buffering = state.isBuffering;
                String artist = state.artist;
                PlayerBinding playerBinding2 = playerActivity.binding;
                if (playerBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                playerBinding2.subtitle.setText(app.dispatch.StringUtils.isBlank(artist) ? "" : artist);
                PlayerBinding playerBinding3 = playerActivity.binding;
                if (playerBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // While buffering, the spinner is visible (0) and the play button is invisible
                // (4), so the button keeps its place in the layout. Otherwise the spinner is gone
                // (8).
                playerBinding3.buffering.setVisibility(buffering ? 0 : 8);
                PlayerBinding playerBinding4 = playerActivity.binding;
                if (playerBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                playerBinding4.playButton.setVisibility(buffering ? 4 : 0);
                if (!buffering) {
                    PlayerBinding playerBinding5 = playerActivity.binding;
                    if (playerBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The icon and description show what a tap would do: pause while playing, play
                    // while stopped.
                    playerBinding5.playButton.setIconResource(isPlaying ? R.drawable.ic_player_pause : R.drawable.ic_player_play);
                    PlayerBinding playerBinding6 = playerActivity.binding;
                    if (playerBinding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    playerBinding6.playButton.setContentDescription(isPlaying ? "暂停" : "播放");
                } else {
                    PlayerBinding playerBinding7 = playerActivity.binding;
                    if (playerBinding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // During buffering only the description changes, because the button is hidden.
                    playerBinding7.playButton.setContentDescription("缓冲中");
                }
                // Ordinal 0 maps to the repeat icon, 1 to shuffle and 2 to repeat-one. A mode with
                // any other ordinal throws NoWhenBranchMatchedException.
                int ordinal = mode.ordinal();
                int iconRes;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            throw new NoWhenBranchMatchedException();
                        }
                        iconRes = R.drawable.ic_player_repeat_one;
                    } else {
                        iconRes = R.drawable.ic_player_shuffle;
                    }
                } else {
                    iconRes = R.drawable.ic_player_repeat;
                }
                // The same ordinals pick the accessibility label: 0 sequential play, 1 shuffle, 2
                // single-track repeat.
                int labelOrdinal = mode.ordinal();
                String modeLabel;
                if (labelOrdinal != 0) {
                    if (labelOrdinal != 1) {
                        if (labelOrdinal != 2) {
                            throw new NoWhenBranchMatchedException();
                        }
                        modeLabel = "单曲循环";
                    } else {
                        modeLabel = "随机播放";
                    }
                } else {
                    modeLabel = "顺序播放";
                }
                PlayerBinding playerBinding8 = playerActivity.binding;
                if (playerBinding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                playerBinding8.modeButton.setIconResource(iconRes);
                PlayerBinding playerBinding9 = playerActivity.binding;
                if (playerBinding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                playerBinding9.modeButton.setContentDescription(modeLabel);
                // The cover URL is trimmed first, so a URL made only of spaces counts as blank and
                // shows the album drawable.
                String coverUrl = app.dispatch.StringUtils.trim(state.coverUrl).toString();
                if (app.dispatch.StringUtils.isBlank(coverUrl)) {
                    PlayerBinding playerBinding10 = playerActivity.binding;
                    if (playerBinding10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    playerBinding10.coverView.setImageResource(R.drawable.ic_nav_album);
                } else {
                    // Relative cover paths get a base prefix
                    if (!app.dispatch.CharSequenceExt.startsWith(coverUrl, "http", false)) {
                        coverUrl = app.dispatch.StringUtils.trimEnd('/') + "/" + app.dispatch.StringUtils.trimStart(coverUrl, '/');
                    }
                    PlayerBinding playerBinding11 = playerActivity.binding;
                    if (playerBinding11 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ShapeableImageView coverView = playerBinding11.coverView;
                    // Coil loads the cover asynchronously into the view. It shows the album
                    // drawable while loading and on error, and crossfades once the image arrives.
                    coil.ImageLoader imageLoader = coil.Coil.imageLoader(coverView.getContext());
                    coil.request.ImageRequest.Builder request = new coil.request.ImageRequest.Builder(coverView.getContext());
                    request.data(coverUrl);
                    request.target(coverView);
                    request.placeholder(R.drawable.ic_nav_album);
                    request.error(R.drawable.ic_nav_album);
                    request.crossfade(true);
                    imageLoader.enqueue(request.build());
                }
                // The queue comes from PlaybackManager rather than from the state; only the
                // current index comes from the state.
                QueueAdapter queueAdapter = playerActivity.queueAdapter;
                PlaybackManager.INSTANCE.getClass();
                List queue = PlaybackManager.queue;
                int currentIndex = state.currentIndex;
                // The adapter is given the shared queue list object itself and the index, then
                // redrawn.
                queueAdapter.items = queue;
                queueAdapter.currentIndex = currentIndex;
                queueAdapter.notifyChanged();
                boolean navigationHidden = PlaybackManager.navigationHidden;
                PlayerBinding playerBinding12 = playerActivity.binding;
                if (playerBinding12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // When navigationHidden is set, both skip buttons are removed from the layout (8).
                playerBinding12.prevButton.setVisibility(navigationHidden ? 8 : 0);
                PlayerBinding playerBinding13 = playerActivity.binding;
                if (playerBinding13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                playerBinding13.nextButton.setVisibility(!navigationHidden ? 0 : 8);
                boolean enabled = false;
                // The next button is enabled only when navigation is shown and
                // PlaybackManager.playWhenReady is not Boolean.TRUE. A null value counts as not
                // TRUE.
                if (!navigationHidden && !Intrinsics.areEqual(PlaybackManager.playWhenReady, Boolean.TRUE)) {
                    enabled = true;
                }
                PlayerBinding playerBinding14 = playerActivity.binding;
                if (playerBinding14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                playerBinding14.nextButton.setEnabled(enabled);
                PlayerBinding playerBinding15 = playerActivity.binding;
                if (playerBinding15 != null) {
                    // A disabled next button is dimmed to 45% opacity.
                    playerBinding15.nextButton.setAlpha(enabled ? 1.0f : 0.45f);
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            default:
                String it = (String) obj;
                Handler handler = MessageDialogs.handler;
                // The message is passed to MessageDialogs.show with the value 1600L, the same
                // value the track detail screen passes.
                MessageDialogs.show(playerActivity, it, 1600L);
                return unit;
        }
    }
}
