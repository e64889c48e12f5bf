// The app's media3 MediaSessionService: owns the ExoPlayer and resolves exampleapp://track?id=N through track_play_url.
package com.selvemex.ting.appnew.playback

import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.net.Uri
import app.playback.PlatformHelper
import app.playback.PlaybackReceiver
import receiver.PlaybackServiceReceiver
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.ResolvingDataSource
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.session.DefaultMediaNotificationProvider
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import com.selvemex.ting.R
import java.io.FileNotFoundException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.runBlocking
import s5.MusicRepository

class PlaybackService : MediaSessionService() {
    private var session: MediaSession? = null
    private var receiver: PlaybackServiceReceiver? = null

    override fun onCreate() {
        super.onCreate()
        val repository = MusicRepository(this)
        // Tracks the server refused for the current queue, with its message: the player prepares every item of the
        // queue again after an error, and a refused track is not asked for again until a new queue is set.
        val refusals = ConcurrentHashMap<Int, String>()
        // exampleapp://track?id=N becomes the HLS address the server hands out for that track (the repository sends
        // the Bearer token and device_id); a refusal fails the load with the server's message, which the player
        // reports as its error. Media on http(s) carries the token; content: and file: URIs play as they are.
        val dataSourceFactory = ResolvingDataSource.Factory(DefaultDataSource.Factory(this)) { spec ->
            when (spec.uri.scheme) {
                "exampleapp" -> {
                    // A missing or non-numeric id becomes 0. It is still sent to fetchPlayUrl and
                    // recorded as refused if that fails.
                    val id = spec.uri.getQueryParameter("id")?.toIntOrNull() ?: 0
                    // A refusal is final for the track in this queue: the player does not ask again.
                    refusals[id]?.let { throw Refusal(it) }
                    // runBlocking holds the loading thread until the address comes back. The
                    // resolver runs there, not on the main thread.
                    val url = runBlocking { repository.fetchPlayUrl(id) }.getOrElse {
                        // Recorded before the throw, so the re-prepare after the error fails at
                        // once without a new request.
                        refusals[id] = it.message.orEmpty()
                        throw Refusal(it.message)
                    }
                    // The resolved address carries the token as well. The stream's later http(s)
                    // requests pass through this resolver again.
                    spec.withUri(Uri.parse(url)).withAdditionalHeaders(authorization(repository))
                }
                "http", "https" -> spec.withAdditionalHeaders(authorization(repository))
                else -> spec
            }
        }
        val player = ExoPlayer.Builder(this)
            .setMediaSourceFactory(DefaultMediaSourceFactory(dataSourceFactory))
            .build()
        player.addListener(object : Player.Listener {
            override fun onPlayerError(error: PlaybackException) {
                // The refusal also reaches the main screen, which shows it (PlaybackReceiver).
                if (error.cause is Refusal) {
                    // setPackage keeps the broadcast inside the app.
                    sendBroadcast(Intent(PlaybackReceiver.ACTION).setPackage(packageName).putExtra("message", error.cause?.message))
                }
            }

            override fun onTimelineChanged(timeline: Timeline, reason: Int) {
                // A new queue forgets all refusals, so a track refused earlier is asked for again.
                if (reason == Player.TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED) refusals.clear()
            }

            // An error belongs to the track that failed: once the queue has moved on to another track (PlaybackManager
            // skips a locked one), the player goes on with that track.
            override fun onEvents(player: Player, events: Player.Events) {
                // Only an ExoPlaybackException with a known period qualifies. Any other error
                // leaves the player stopped.
                val failed = (player.playerError as? ExoPlaybackException)?.mediaPeriodId?.periodUid ?: return
                val timeline = player.currentTimeline
                // Preparing again while still on the failed period would only fail again. An empty
                // timeline has no current period.
                if (!timeline.isEmpty && failed != timeline.getUidOfPeriod(player.currentPeriodIndex)) player.prepare()
            }
        })
        setMediaNotificationProvider(
            DefaultMediaNotificationProvider.Builder(this).build().apply { setSmallIcon(R.drawable.ic_stat_playback) }
        )
        session = MediaSession.Builder(this, player).build()
        receiver = PlaybackServiceReceiver(player).also {
            // Headphones being unplugged reach PlaybackServiceReceiver. It is unregistered in
            // onDestroy.
            PlatformHelper.registerServiceReceiver(this, it, IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
        }
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? = session

    override fun onDestroy() {
        // Unregistered before the player is released, so a late noisy broadcast cannot reach a
        // released player.
        receiver?.let { unregisterReceiver(it) }
        session?.run {
            // The player is released first, then the session built on it.
            player.release()
            release()
        }
        session = null
        super.onDestroy()
    }

    /**
     * A blank header sends no Authorization field at all rather than an empty one.
     */
    private fun authorization(repository: MusicRepository): Map<String, String> =
        repository.authHeader().takeIf { it.isNotBlank() }?.let { mapOf("Authorization" to it) } ?: emptyMap()
}

/** The server's refusal to hand out a track's address: a FileNotFoundException, which media3's load error policy does not retry. */
private class Refusal(message: String?) : FileNotFoundException(message)
