/*
 * Connects the player seek bar to playback. While the user drags, the time label follows the thumb
 * and the activity's seeking flag stays set. On release the flag is cleared and the shared media
 * controller seeks to the chosen position.
 */
package app.ui2;

import android.widget.SeekBar;

import androidx.media3.session.MediaController;

import com.selvemex.ting.appnew.ui.PlayerActivity;

import databinding.PlayerBinding;
import kotlin.jvm.internal.Intrinsics;
import app.playback2.PlaybackManager;

public final class PlayerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final PlayerActivity activity;

    public PlayerSeekBarListener(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress changes made by code rather than by the user leave the label alone.
        if (!fromUser) {
            return;
        }
        PlayerBinding playerBinding = this.activity.binding;
        if (playerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        playerBinding.timeView.setText(PlayerActivity.formatTime(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.activity.seeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        PlaybackManager.INSTANCE.getClass();
        MediaController controller = PlaybackManager.controller;
        // A null seek bar seeks to 0.
        long progress = seekBar != null ? seekBar.getProgress() : 0L;
        this.activity.seeking = false;
        // With no controller, release only clears the flag. A controller that is not connected
        // logs a warning instead of seeking.
        if (controller != null) {
            if (!controller.isConnected()) {
                androidx.media3.common.util.Log.w("MediaController", "The controller is not connected. Ignoring seekTo().");
            } else {
                controller.seekTo(progress);
            }
        }
    }
}
