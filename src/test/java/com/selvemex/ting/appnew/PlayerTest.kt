// Issue "Playback": an album played from its detail screen, the player screen's controls and the mini player.
package com.selvemex.ting.appnew

import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.recyclerview.widget.RecyclerView
import app.playback2.PlayMode
import app.playback2.PlaybackManager
import app.ui2.MessageDialogs
import com.selvemex.ting.R
import com.selvemex.ting.appnew.ui.AlbumDetailActivity
import com.selvemex.ting.appnew.ui.MainActivity
import com.selvemex.ting.appnew.ui.PlayerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import kotlinx.coroutines.launch
import s5.StandIn

/**
 * The tests drive PlaybackManager through the screens; AppHost.stop cancels its coroutines and
 * releases its controller between tests.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * openFirstAlbum sets this, and aLockedTrackBetweenPlayableOnesIsPassedAndPlaybackGoesOn
     * launches on its own; the mini player checks read it.
     */
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        StandIn.start()
    }

    @After
    fun tearDown() = AppHost.stop()

    private fun openFirstAlbum(): AlbumDetailActivity {
        main = AppHost.launch()
        AppHost.idleUntil { main.rows(R.id.recyclerAlbums) > 0 }
        val album = Robolectric.buildActivity(AlbumDetailActivity::class.java, main.tapRow(R.id.recyclerAlbums)).setup().visible().get()
        AppHost.idleUntil { album.rows(R.id.recyclerTracks) > 0 }
        return album
    }

    /**
     * This waits up to 30 s until the controller is playing with an audio track selected, which
     * needs the MP3 decoder that AppHost.bindPlaybackService registers.
     */
    private fun playAlbum(album: AlbumDetailActivity = openFirstAlbum()): PlayerActivity {
        album.view(R.id.btnPlayAll).performClick()
        AppHost.idleUntil { shadowOf(album).peekNextStartedActivity() != null }
        val player = Robolectric.buildActivity(PlayerActivity::class.java, shadowOf(album).nextStartedActivity).setup().visible().get()
        val controller = PlaybackManager.player!!
        AppHost.idleUntil(30_000) { controller.isPlaying && controller.currentTracks.isTypeSelected(C.TRACK_TYPE_AUDIO) }
        return player
    }

    /**
     * The wait needs STATE_READY as well as the index, so the buffering right after a skip does
     * not count.
     */
    private fun playing(index: Int) = AppHost.idleUntil(30_000) {
        PlaybackManager.player!!.currentMediaItemIndex == index && PlaybackManager.player!!.playbackState == Player.STATE_READY
    }

    @Test
    fun anAlbumPlaysWithItsTitleOnThePlayerAndTheMiniPlayer() {
        StandIn.signIn(app)
        val player = playAlbum()
        // Track 1's title "晨光" and artist "林晓雨" show both in the player and in main's mini player.
        AppHost.idleUntil { (player.view(R.id.toolbar) as Toolbar).title == "晨光" }
        assertEquals("林晓雨", (player.view(R.id.subtitle) as TextView).text.toString())
        AppHost.idleUntil { (main.view(R.id.miniTitle) as TextView).text == "晨光" }
        assertEquals(View.VISIBLE, main.view(R.id.miniPlayer).visibility)
        assertEquals("林晓雨", (main.view(R.id.miniArtist) as TextView).text.toString())
    }

    @Test
    fun nextPreviousSeekModeAndQueueWork() {
        StandIn.signIn(app)
        val player = playAlbum()
        player.view(R.id.nextButton).performClick()
        playing(1)
        player.view(R.id.prevButton).performClick()
        playing(0)
        val seek = player.view(R.id.seekBar) as SeekBar
        // Setting progress from code calls no touch callbacks, so the listener is driven around
        // the change: half the bar moves the position past 5 s.
        val listener = shadowOf(seek).onSeekBarChangeListener
        listener.onStartTrackingTouch(seek)
        seek.progress = seek.max / 2
        listener.onStopTrackingTouch(seek)
        AppHost.idleUntil { PlaybackManager.player!!.currentPosition > 5_000 }
        // The mode cycles SEQUENCE → SHUFFLE → REPEAT_ONE → SEQUENCE, and REPEAT_ONE also sets the
        // player's repeat mode.
        player.view(R.id.modeButton).performClick()
        assertEquals(PlayMode.SHUFFLE, PlaybackManager.playMode)
        player.view(R.id.modeButton).performClick()
        assertEquals(PlayMode.REPEAT_ONE, PlaybackManager.playMode)
        assertEquals(Player.REPEAT_MODE_ONE, PlaybackManager.player!!.repeatMode)
        player.view(R.id.modeButton).performClick()
        assertEquals(PlayMode.SEQUENCE, PlaybackManager.playMode)
        player.view(R.id.queueButton).performClick()
        AppHost.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The queue dialog's RecyclerView is searched for depth-first from its window's decor
        // view.
        fun list(v: View): RecyclerView? = v as? RecyclerView
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }
        val rows = list(ShadowDialog.getLatestDialog().window!!.decorView)!!
        AppHost.idleUntil { rows.findViewHolderForAdapterPosition(2) != null }
        // Tapping the third row makes queue index 2 current.
        rows.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        playing(2)
    }

    @Test
    fun aLockedTrackBetweenPlayableOnesIsPassedAndPlaybackGoesOn() {
        StandIn.signIn(app)
        main = AppHost.launch()
        // Album 42 has three tracks, with the locked music_id 19 between two playable ones.
        val album = Robolectric.buildActivity(AlbumDetailActivity::class.java,
            android.content.Intent(app, AlbumDetailActivity::class.java).putExtra("album_id", 42)).setup().visible().get()
        AppHost.idleUntil { album.rows(R.id.recyclerTracks) == 3 }
        val notices = mutableListOf<String>()
        // This collects every notice from now on, and it runs in PlaybackManager.scope, so
        // AppHost.stop's cancelChildren ends the collector.
        PlaybackManager.scope.launch { PlaybackManager.playbackStateFlow.collect { notices += it } }
        playAlbum(album)
        // From its first track the album plays past the locked track (music_id 19) to track 3, wraps round and passes
        // it again on its own.
        playing(2)
        AppHost.idleUntil(60_000) { PlaybackManager.player!!.currentMediaItemIndex == 0 }
        // The count is taken after the first pass and the wrap, so the difference counts only the
        // second pass.
        val toasts = ShadowToast.shownToastCount()
        playing(2)
        AppHost.idleUntil { PlaybackManager.player!!.isPlaying }
        assertNull(PlaybackManager.player!!.playerError)
        // One request for the queue (the refusal stands until a new queue is set), at most one toast for the pass,
        // and the player's notice is the level notice.
        assertEquals(1, stubs.backend.Backend.start().requests().count { "action=track_play_url&music_id=19&" in it })
        assertTrue(ShadowToast.shownToastCount() - toasts <= 1)
        // Every notice collected is the level notice, with no other kind.
        assertEquals(setOf("权限不足，请升级用户等级！"), notices.toSet())
    }

    @Test
    fun aSignedOutPlayIsRefusedWithTheLoginNotice() {
        // Without a sign-in, Play all gives "未登录".
        val album = openFirstAlbum()
        album.view(R.id.btnPlayAll).performClick()
        AppHost.idleUntil { (MessageDialogs.currentDialog?.get() as AlertDialog?)?.findViewById<TextView>(android.R.id.message)?.text == "未登录" }
        // A null nextStartedActivity means no player was started.
        assertNull(shadowOf(album).nextStartedActivity)
    }
}
