// Issue "Details": album detail, track detail and the add-to-playlist dialog, against the stand-in.
package com.selvemex.ting.appnew

import android.content.DialogInterface
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.playback2.PlaybackManager
import com.selvemex.ting.R
import com.selvemex.ting.appnew.ui.AlbumDetailActivity
import com.selvemex.ting.appnew.ui.PlayerActivity
import com.selvemex.ting.appnew.ui.TrackDetailActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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
 * Each test starts a backend through StandIn.start, and AppHost.stop releases playback afterwards.
 */
@RunWith(RobolectricTestRunner::class)
class DetailsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StandIn.start()
    }

    @After
    fun tearDown() = AppHost.stop()

    /**
     * This opens an album detail straight from its "album_id" extra and waits until its tracks are
     * listed.
     */
    private fun album(id: Int): AlbumDetailActivity {
        val album = Robolectric.buildActivity(AlbumDetailActivity::class.java, Intent(app, AlbumDetailActivity::class.java)
            .putExtra("album_id", id)).setup().visible().get()
        AppHost.idleUntil { album.rows(R.id.recyclerTracks) > 0 }
        return album
    }

    /**
     * This uses the extras a list row would pass. With "track_access_tj" at 2 the default sign-in
     * is refused, and at 0 the track plays.
     */
    private fun track(id: Int, accessTj: Int) = Robolectric.buildActivity(TrackDetailActivity::class.java,
        Intent(app, TrackDetailActivity::class.java).putExtra("track_id", id).putExtra("track_access_tj", accessTj)
            .putExtra("track_title", "t$id")).setup().visible().get()

    /**
     * The favourites are read from the repository, not the screen, so the subscribe button's
     * effect is checked on the backend; a failed fetch throws instead of counting as empty.
     */
    private fun favourites() = runBlocking { MusicRepository(app).fetchFavAlbums(0, 50) }.getOrThrow().map { it.id }

    @Test
    fun anAlbumFromHomeShowsItsTracksAndSubscribeToggles() {
        StandIn.signIn(app)
        val main = AppHost.launch()
        AppHost.idleUntil { main.rows(R.id.recyclerAlbums) > 0 }
        // tapRow returns the started Intent, and its album_id is kept for the favourites checks.
        val intent = main.tapRow(R.id.recyclerAlbums)
        val album = Robolectric.buildActivity(AlbumDetailActivity::class.java, intent).setup().visible().get()
        val id = intent.getIntExtra("album_id", 0)
        AppHost.idleUntil { album.rows(R.id.recyclerTracks) > 0 }
        assertEquals("晨光集", (album.view(R.id.tvTitle) as TextView).text.toString())
        // The first home album, "晨光集", holds three tracks.
        assertEquals(3, album.rows(R.id.recyclerTracks))
        album.view(R.id.btnSubscribe).performClick()
        AppHost.idleUntil { id in favourites() }
        // The second click waits until the button is enabled again after the first request, and
        // then it removes the album.
        AppHost.idleUntil { album.view(R.id.btnSubscribe).isEnabled }
        album.view(R.id.btnSubscribe).performClick()
        AppHost.idleUntil { id !in favourites() }
    }

    @Test
    fun playAllStartsAtTheFirstTrackTheUserMayPlay() {
        StandIn.signIn(app)
        // Only the service is bound here, since this test opens the album directly and never
        // launches the app.
        AppHost.bindPlaybackService()
        val album = album(12)
        album.view(R.id.btnPlayAll).performClick()
        // Album 12's tracks before the last are above the default level, so the notice shows, yet
        // the queue keeps all of 4, 5 and 6 and starts at index 2, the first the user may play.
        assertEquals("权限不足，请升级用户等级！", shownMessage())
        AppHost.idleUntil { shadowOf(album).peekNextStartedActivity() != null }
        assertEquals(PlayerActivity::class.java.name, shadowOf(album).nextStartedActivity.component!!.className)
        assertEquals(listOf(4, 5, 6), PlaybackManager.queue.map { it.id })
        assertEquals(2, PlaybackManager.player!!.currentMediaItemIndex)
    }

    @Test
    fun aTrackDetailPlaysAFreeTrackAndRefusesOneAboveTheLevel() {
        StandIn.signIn(app)
        AppHost.launch()
        // This level-2 track gives the level notice, while the level-0 track 1 below opens the
        // player with a queue of just that track.
        val vip = track(15, 2)
        vip.view(R.id.btnPlay).performClick()
        assertEquals("权限不足，请升级用户等级！", shownMessage())
        val free = track(1, 0)
        free.view(R.id.btnPlay).performClick()
        AppHost.idleUntil { shadowOf(free).peekNextStartedActivity() != null }
        assertEquals(PlayerActivity::class.java.name, shadowOf(free).nextStartedActivity.component!!.className)
        assertEquals(1, PlaybackManager.queue.single().id)
    }

    @Test
    fun addToPlaylistAddsToAnExistingOrANewPlaylist() {
        // This account owns the playlist "古风夜读" with id 103.
        StandIn.signIn(app, "tingting", "ting2024")
        val detail = track(7, 0)
        // The list dialog appears after an asynchronous step, so choose waits until it has its
        // ListView and is showing.
        fun choose(): AlertDialog {
            detail.view(R.id.btnAddToPlaylist).performClick()
            AppHost.idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.listView != null && ShadowDialog.getLatestDialog().isShowing }
            return ShadowDialog.getLatestDialog() as AlertDialog
        }
        val rows = choose()
        // The last row, "新建戏单", opens the naming dialog instead of adding the track.
        assertEquals("新建戏单", rows.listView.adapter.getItem(rows.listView.adapter.count - 1))
        val titles = (0 until rows.listView.adapter.count).map { rows.listView.adapter.getItem(it).toString() }
        // Picking the row by its title, not its index, keeps this check independent of the
        // playlist order.
        rows.listView.performItemClick(null, titles.indexOf("古风夜读"), 0)
        AppHost.idleUntil { 7 in runBlocking { MusicRepository(app).loadPlaylistTracks(103) }.getOrThrow().map { it.id } }
        val again = choose()
        again.listView.performItemClick(null, again.listView.adapter.count - 1, 0)
        AppHost.idleUntil { ShadowDialog.getLatestDialog() !== again && ShadowDialog.getLatestDialog().isShowing }
        val create = ShadowDialog.getLatestDialog() as AlertDialog
        // The count is taken before the empty submit, so the final check can require exactly one
        // new playlist.
        val before = runBlocking { MusicRepository(app).getUserPlaylists() }.getOrThrow().size
        // An empty name shows "请输入戏单名称", found as text in the detail's window, and creates
        // nothing.
        create.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.idleUntil { detail.shows("请输入戏单名称") }
        val create2 = choose().also { it.listView.performItemClick(null, it.listView.adapter.count - 1, 0) }
        AppHost.idleUntil { ShadowDialog.getLatestDialog() !== create2 && ShadowDialog.getLatestDialog().isShowing }
        val named = ShadowDialog.getLatestDialog() as AlertDialog
        named.findViewById<EditText>(R.id.playlistTitle)!!.setText("新的戏单")
        named.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The && keeps first { } from running until the list has grown; otherwise it would throw
        // before "新的戏单" exists.
        AppHost.idleUntil {
            val lists = runBlocking { MusicRepository(app).getUserPlaylists() }.getOrThrow()
            lists.size == before + 1 && 7 in runBlocking { MusicRepository(app).loadPlaylistTracks(lists.first { it.title == "新的戏单" }.id) }.getOrThrow().map { it.id }
        }
    }
}
