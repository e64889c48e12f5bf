// Issue "Playlist": playlist detail from the Playlists tab, playing, favourites and the owner's editing jobs.
package com.selvemex.ting.appnew

import android.content.DialogInterface
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.playback2.PlaybackManager
import app.ui2.PlaylistDragCallback
import com.selvemex.ting.R
import com.selvemex.ting.appnew.ui.PlayerActivity
import com.selvemex.ting.appnew.ui.PlaylistDetailActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import s5.MusicRepository
import s5.StandIn

/**
 * Every test starts StandIn in setUp and calls AppHost.stop in tearDown. Each test that needs a
 * user signs in itself: the first with StandIn's default sign-in, the others as the owner of
 * playlist 103.
 */
@RunWith(RobolectricTestRunner::class)
class PlaylistTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StandIn.start()
    }

    @After
    fun tearDown() = AppHost.stop()

    /**
     * Returns a TextView's text as a String so it can be compared with literals. The cast fails if
     * the id names a view of another type.
     */
    private fun text(activity: PlaylistDetailActivity, id: Int) = (activity.view(id) as TextView).text.toString()

    /**
     * Reads playlist `id`'s track ids from the repository rather than from the screen, blocking on
     * the coroutine. getOrThrow turns a failed load into a test error instead of an empty list.
     */
    private fun serverOrder(id: Int) = runBlocking { MusicRepository(app).loadPlaylistTracks(id) }.getOrThrow().map { it.id }

    /**
     * Reads the titles one position at a time. Each row is scrolled to and waited for, because
     * findViewHolderForAdapterPosition returns null for rows that have no bound holder.
     */
    private fun shownOrder(activity: PlaylistDetailActivity) =
        (0 until activity.rows(R.id.recyclerTracks)).map { position ->
            val list = activity.view(R.id.recyclerTracks) as RecyclerView
            list.scrollToPosition(position)
            AppHost.idleUntil { list.findViewHolderForAdapterPosition(position) != null }
            (list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.title)!!).text.toString()
        }

    /**
     * Opens playlist 103 by intent and waits for all four of its rows before switching to editing.
     * Callers drag or remove rows right away, so they depend on every row being loaded.
     */
    private fun own(): PlaylistDetailActivity {
        StandIn.signIn(app, "tingting", "ting2024")
        AppHost.launch()
        val detail = Robolectric.buildActivity(PlaylistDetailActivity::class.java,
            Intent(app, PlaylistDetailActivity::class.java).putExtra("playlist_id", 103)).setup().visible().get()
        AppHost.idleUntil { detail.rows(R.id.recyclerTracks) == 4 }
        detail.view(R.id.btnEditTracks).performClick()
        return detail
    }

    /**
     * Runs one drag step by calling the drag callback's onMove with the two holders, without touch
     * events. Both positions need bound holders, so the wait checks both.
     */
    private fun drag(detail: PlaylistDetailActivity, from: Int, to: Int) {
        val list = detail.view(R.id.recyclerTracks) as RecyclerView
        list.scrollToPosition(from)
        AppHost.idleUntil { list.findViewHolderForAdapterPosition(from) != null && list.findViewHolderForAdapterPosition(to) != null }
        PlaylistDragCallback(detail).onMove(list, list.findViewHolderForAdapterPosition(from)!!, list.findViewHolderForAdapterPosition(to)!!)
    }

    @Test
    fun aPlaylistFromTheTabPlaysAndTogglesItsFavourite() {
        StandIn.signIn(app)
        val main = AppHost.launch()
        main.openTab(R.id.tabPlaylists)
        AppHost.idleUntil { main.rows(R.id.recycler) > 0 }
        // Builds the detail screen from the intent that a tap on the first Playlists row produces.
        // TabsTest shows that this row is playlist 101.
        val detail = Robolectric.buildActivity(PlaylistDetailActivity::class.java, main.tapRow(R.id.recycler)).setup().visible().get()
        AppHost.idleUntil { detail.rows(R.id.recyclerTracks) == 5 }
        assertEquals("通勤路上", text(detail, R.id.title))
        assertEquals("5 首 · 1 收藏", text(detail, R.id.meta))
        detail.view(R.id.btnPlayAll).performClick()
        AppHost.idleUntil { shadowOf(detail).peekNextStartedActivity() != null }
        assertEquals(PlayerActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
        // Play-all queues the five tracks in the playlist's own order. The ids are not sorted: 18
        // comes before 4.
        assertEquals(listOf(1, 2, 3, 18, 4), PlaybackManager.queue.map { it.id })
        // A tap on the last row, a member track, wraps round to the first track this user may play.
        val rows = detail.view(R.id.recyclerTracks) as RecyclerView
        rows.scrollToPosition(4)
        AppHost.idleUntil { rows.findViewHolderForAdapterPosition(4) != null }
        // The player is moved off index 0 first. The later wait for index 0 therefore shows that
        // the tap itself moved playback back to the first track.
        PlaybackManager.player!!.seekTo(2, 0)
        rows.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        AppHost.idleUntil { shadowOf(detail).peekNextStartedActivity() != null && PlaybackManager.player!!.currentMediaItemIndex == 0 }
        // Re-queries the first 50 favourite playlist ids each time it is called, so each assertion
        // sees the state after the latest toggle.
        val favourites = { runBlocking { MusicRepository(app).fetchFavPlaylists(0, 50) }.getOrThrow().map { it.id } }
        detail.view(R.id.btnFav).performClick()
        AppHost.idleUntil { text(detail, R.id.tvFavLabel) == "已收藏" }
        assertEquals(listOf(101), favourites())
        detail.view(R.id.btnFav).performClick()
        AppHost.idleUntil { text(detail, R.id.tvFavLabel) == "收藏" }
        assertEquals(emptyList<Int>(), favourites())
    }

    @Test
    fun theOwnerReordersRemovesWithUndoAndSaves() {
        val detail = own()
        drag(detail, 0, 1)
        val list = detail.view(R.id.recyclerTracks) as RecyclerView
        list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<Button>(R.id.actionBtn)!!.performClick()
        AppHost.idleUntil { detail.shows("撤销") }
        assertEquals(3, detail.rows(R.id.recyclerTracks))
        detail.textView("撤销")!!.performClick()
        assertEquals(4, detail.rows(R.id.recyclerTracks))
        list.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<Button>(R.id.actionBtn)!!.performClick()
        // The same button that entered editing now saves. Its label going back to 编辑 marks the end
        // of editing, and only after that is the server order read.
        detail.view(R.id.btnEditTracks).performClick()
        AppHost.idleUntil { text(detail, R.id.btnEditTracks) == "编辑" }
        assertEquals(listOf(11, 13, 14), serverOrder(103))
    }

    @Test
    fun backWithUnsavedChangesAsksThenDiscardsAndCloses() {
        val detail = own()
        val before = shownOrder(detail)
        drag(detail, 0, 1)
        detail.onBackPressedDispatcher.onBackPressed()
        // Takes the latest dialog to be the question. The cast fails if the latest dialog is of
        // another type.
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.idleUntil { !detail.editing }
        assertEquals(before, shownOrder(detail))
        assertTrue(detail.isFinishing)
        assertEquals(listOf(13, 11, 14, 12), serverOrder(103))
    }
}
