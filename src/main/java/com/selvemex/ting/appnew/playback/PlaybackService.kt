// The app's media3 MediaSessionService: owns the ExoPlayer and resolves exampleapp://track?id=N through track_play_url.
package com.selvemex.ting.appnew.playback

import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.net.Uri
import app.playback.PlatformHelper
import app.playback.PlaybackReceiver
import receiver.PlaybackServiceReceiver
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.ResolvingDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.session.DefaultMediaNotificationProvider
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import com.selvemex.ting.R
import java.io.IOException
import kotlinx.coroutines.runBlocking
import s5.MusicRepository

class PlaybackService : MediaSessionService() {
    private var session: MediaSession? = null
    private var receiver: PlaybackServiceReceiver? = null

    override fun onCreate() {
        super.onCreate()
        val repository = MusicRepository(this)
        // exampleapp://track?id=N becomes the HLS address the server hands out for that track (the repository sends
        // the Bearer token and device_id); a refusal fails the load with the server's message, which the player
        // reports as its error. Media on http(s) carries the token; content: and file: URIs play as they are.
        val dataSourceFactory = ResolvingDataSource.Factory(DefaultDataSource.Factory(this)) { spec ->
            when (spec.uri.scheme) {
                "exampleapp" -> {
                    val id = spec.uri.getQueryParameter("id")?.toIntOrNull() ?: 0
                    val url = runBlocking { repository.fetchPlayUrl(id) }.getOrElse {
                        // The refusal also reaches the main screen, which shows it (PlaybackReceiver).
                        sendBroadcast(Intent(PlaybackReceiver.ACTION).setPackage(packageName).putExtra("message", it.message))
                        throw IOException(it.message, it)
                    }
                    spec.withUri(Uri.parse(url)).withAdditionalHeaders(authorization(repository))
                }
                "http", "https" -> spec.withAdditionalHeaders(authorization(repository))
                else -> spec
            }
        }
        val player = ExoPlayer.Builder(this)
            .setMediaSourceFactory(DefaultMediaSourceFactory(dataSourceFactory))
            .build()
        setMediaNotificationProvider(
            DefaultMediaNotificationProvider.Builder(this).build().apply { setSmallIcon(R.drawable.ic_stat_playback) }
        )
        session = MediaSession.Builder(this, player).build()
        receiver = PlaybackServiceReceiver(player).also {
            PlatformHelper.registerServiceReceiver(this, it, IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
        }
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? = session

    override fun onDestroy() {
        receiver?.let { unregisterReceiver(it) }
        session?.run {
            player.release()
            release()
        }
        session = null
        super.onDestroy()
    }

    private fun authorization(repository: MusicRepository): Map<String, String> =
        repository.authHeader().takeIf { it.isNotBlank() }?.let { mapOf("Authorization" to it) } ?: emptyMap()
}
