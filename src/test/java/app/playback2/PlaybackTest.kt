// Playback through PlaybackManager and PlaybackService against the stand-in backend; the test binds the service itself.
package app.playback2

import androidx.media3.common.C
import androidx.media3.common.Player
import app.model.TrackItem
import app.playback.AuthStore
import com.selvemex.ting.appnew.AppHost
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import s5.MusicRepository
import s5.StandIn

@RunWith(RobolectricTestRunner::class)
class PlaybackTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The refusal text expected both as an exception message and as an emitted notice.
     */
    private val notice = "权限不足，请升级用户等级！"

    @Before
    fun setUp() {
        StandIn.start()
        // Each test starts a fresh backend and binds the service; tearDown stops the host.
        AppHost.bindPlaybackService()
    }

    @After
    fun tearDown() = AppHost.stop()

    @Test
    fun aFreeTrackPlaysThroughTheService() {
        StandIn.signIn(app)
        val track = tracks().first { it.accessTj == 0 }
        start()
        // call runs playQueue on the manager's scope and returns its Result; isSuccess says the
        // queue was accepted.
        assertTrue(call { PlaybackManager.playQueue(listOf(track), 0) }.isSuccess)
        val player = PlaybackManager.player!!
        // Waits until audio is really playing with an audio track selected, not just until the
        // call returned.
        idleUntil { player.isPlaying && player.currentTracks.isTypeSelected(C.TRACK_TYPE_AUDIO) }
        assertEquals(Player.STATE_READY, player.playbackState)
        assertEquals(track.title, PlaybackManager.stateFlow.value.title)
    }

    @Test
    fun aTrackAboveTheUsersLevelIsSkippedOrRefusedWithTheNotice() {
        StandIn.signIn(app)
        val vip = tracks().first { it.accessTj == 2 }
        val free = tracks().first { it.accessTj == 0 }
        start()
        val notices = mutableListOf<String>()
        // Launched before the calls so that notices they emit are collected.
        PlaybackManager.scope.launch { PlaybackManager.playbackStateFlow.collect { notices += it } }
        assertEquals(notice, call { PlaybackManager.playTrack(vip) }.exceptionOrNull()?.message)
        // In a queue the refused first track is skipped instead: the call succeeds and playback
        // starts at index 1.
        assertTrue(call { PlaybackManager.playQueue(listOf(vip, free), 0) }.isSuccess)
        assertEquals(1, PlaybackManager.player!!.currentMediaItemIndex)
        // One notice in all, after the two refused attempts above.
        assertEquals(listOf(notice), notices)
        // With a stale local level the server has the last word: its refusal reaches the player's error and the notice.
        AuthStore(app).prefs.edit().putInt("gid", 3).apply()
        notices.clear()
        assertTrue(call { PlaybackManager.playTrack(vip) }.isSuccess)
        // The notice arrives asynchronously from the player's error, so the test waits for it.
        idleUntil { notices.isNotEmpty() }
        assertEquals(listOf(notice), notices)
        assertTrue(PlaybackManager.player!!.playerError!!.cause!!.message!!.contains("暂无权限播放"))
    }

    @Test
    fun streamingNeedsASignedInUser() {
        val free = tracks().first { it.accessTj == 0 }
        start()
        // No sign-in in this test, so the call fails with the not-signed-in message.
        assertEquals("未登录", call { PlaybackManager.playTrack(free) }.exceptionOrNull()?.message)
    }

    private fun tracks(): List<TrackItem> = runBlocking { MusicRepository(app).fetchTrackPage("latest", 0, 50).getOrThrow() }

    private fun start() {
        PlaybackManager.init(app)
        // Play calls need the controller, which connects to the bound service asynchronously.
        idleUntil { PlaybackManager.controller != null }
    }

    /**
     * The job runs on the manager's scope; idleUntil drives the looper until it completes, and
     * await then returns its value or rethrows.
     */
    private fun <T> call(block: suspend () -> T): T {
        val job = PlaybackManager.scope.async { block() }
        idleUntil { job.isCompleted }
        return runBlocking { job.await() }
    }

    private fun idleUntil(condition: () -> Boolean) = AppHost.idleUntil(condition = condition)
}
