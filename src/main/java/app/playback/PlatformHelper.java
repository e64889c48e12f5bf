/*
 * Static wrappers that pass straight through to Android APIs for receiver registration,
 * notification channels, audio focus, configuration and canvas clipping, each making one call and
 * holding no state.
 */
package app.playback;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

import com.selvemex.ting.appnew.playback.PlaybackService;
import com.selvemex.ting.appnew.ui.MainActivity;

import receiver.PlaybackServiceReceiver;

public abstract class PlatformHelper {
    // Flag 4 registers the receiver as not exported
    public static void registerPlaybackReceiver(MainActivity activity, PlaybackReceiver playbackReceiver, IntentFilter intentFilter) {
        activity.registerReceiver(playbackReceiver, intentFilter, 4);
    }

    /**
     * The platform returns null here until a channel with id "downloads" has been registered.
     */
    public static NotificationChannel getDownloadsChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("downloads");
    }

    /**
     * This uses the same "downloads" id that getDownloadsChannel looks up, and importance 2 is
     * IMPORTANCE_LOW. The channel exists only once the caller passes it to
     * NotificationManager.createNotificationChannel.
     */
    public static NotificationChannel createDownloadsChannel(String str) {
        return new NotificationChannel("downloads", str, 2);
    }

    /**
     * Same low importance as the downloads channel, with an id and name chosen by the caller.
     */
    public static NotificationChannel createChannel(String str, String str2) {
        return new NotificationChannel(str, str2, 2);
    }

    // Flag 4 registers the receiver as not exported
    public static Intent registerServiceReceiver(PlaybackService playbackService, PlaybackServiceReceiver playbackServiceReceiver, IntentFilter intentFilter) {
        return playbackService.registerReceiver(playbackServiceReceiver, intentFilter, 4);
    }

    public static AudioFocusRequest.Builder audioFocusBuilder(int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }

    /**
     * Starts from an existing request's settings, for building a changed copy of it.
     */
    public static AudioFocusRequest.Builder audioFocusBuilderFrom(AudioFocusRequest audioFocusRequest) {
        return new AudioFocusRequest.Builder(audioFocusRequest);
    }

    public static void noOp() {
    }

    public static void setColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }

    public static void clipOutRect(Canvas canvas, RectF rectF) {
        // Later drawing skips this rectangle until the canvas state is restored.
        canvas.clipOutRect(rectF);
    }

    public static void abandonAudioFocus(AudioManager audioManager, AudioFocusRequest audioFocusRequest) {
        // Pass the same request that was used to gain focus.
        audioManager.abandonAudioFocusRequest(audioFocusRequest);
    }
}
