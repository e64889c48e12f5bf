// Issue "Library": favourites, my playlists and play history, opened from the Me tab, against the stand-in.
package com.selvemex.ting.appnew

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.playback2.PlaybackManager
import app.ui2.FavAlbumsFragment
import app.ui2.FavPlaylistsFragment
import com.google.android.material.tabs.TabLayout
import com.selvemex.ting.R
import com.selvemex.ting.appnew.ui.AlbumDetailActivity
import com.selvemex.ting.appnew.ui.FavoritesActivity
import com.selvemex.ting.appnew.ui.MainActivity
import com.selvemex.ting.appnew.ui.MyPlaylistsActivity
import com.selvemex.ting.appnew.ui.PlayHistoryActivity
import com.selvemex.ting.appnew.ui.PlayerActivity
import com.selvemex.ting.appnew.ui.PlaylistDetailActivity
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
import s5.StandIn

/**
 * For "tingting" the backend holds favourite album 32, favourite playlist 101 and own playlists
 * 103 and 104, which the checks below expect.
 */
@RunWith(RobolectricTestRunner::class)
class LibraryTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * fromMe sets this, and so does the history test.
     */
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        StandIn.start()
    }

    @After
    fun tearDown() = AppHost.stop()

    /**
     * This launches the app, opens the Me tab and taps the row. The started Intent's class is
     * asserted before the activity is built, so a wrong row fails with the class name.
     */
    private fun <T : android.app.Activity> fromMe(row: Int, type: Class<T>): T {
        main = AppHost.launch()
        main.openTab(R.id.tabMe)
        main.view(row).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().visible().get()
    }

    /**
     * This counts the rows of the first fragment of that class and gives 0 while the fragment, its
     * view or its adapter is missing, so it can be polled while pages load.
     */
    private fun pageRows(favorites: FavoritesActivity, type: Class<out Fragment>): Int =
        favorites.supportFragmentManager.fragments.firstOrNull { type.isInstance(it) }?.view?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler)?.adapter?.itemCount ?: 0

    /**
     * Unlike pageRows this needs the page to exist: first and requireView throw if it is missing.
     */
    private fun tapIn(favorites: FavoritesActivity, type: Class<out Fragment>): android.content.Intent {
        val list = favorites.supportFragmentManager.fragments.first { type.isInstance(it) }.requireView()
            .findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler)!!
        AppHost.idleUntil { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return shadowOf(favorites).nextStartedActivity
    }

    @Test
    fun favouriteAlbumsAndPlaylistsListAndOpen() {
        StandIn.signIn(app, "tingting", "ting2024")
        val favorites = fromMe(R.id.rowFav, FavoritesActivity::class.java)
        // There is one favourite album, and its row opens album 32.
        AppHost.idleUntil { pageRows(favorites, FavAlbumsFragment::class.java) == 1 }
        assertEquals(32, tapIn(favorites, FavAlbumsFragment::class.java).getIntExtra("album_id", 0))
        val tabs = favorites.view(R.id.tabs) as TabLayout
        // The second tab holds favourite playlists, and the wait covers its page loading after
        // selection.
        tabs.selectTab(tabs.getTabAt(1))
        AppHost.idleUntil { pageRows(favorites, FavPlaylistsFragment::class.java) == 1 }
        val playlist = tapIn(favorites, FavPlaylistsFragment::class.java)
        assertEquals(PlaylistDetailActivity::class.java.name, playlist.component!!.className)
        assertEquals(101, playlist.getIntExtra("playlist_id", 0))
    }

    @Test
    fun myPlaylistsListTheOwnersPlaylistsAndOpen() {
        StandIn.signIn(app, "tingting", "ting2024")
        val mine = fromMe(R.id.rowMyPlaylists, MyPlaylistsActivity::class.java)
        // The row order is not fixed, so the first row may open either 103 or 104.
        AppHost.idleUntil { mine.rows(R.id.recycler) == 2 }
        val intent = mine.tapRow(R.id.recycler)
        assertEquals(PlaylistDetailActivity::class.java.name, intent.component!!.className)
        assertEquals(true, intent.getIntExtra("playlist_id", 0) in listOf(103, 104))
    }

    @Test
    fun anAlbumPlayIsRecordedResumedFromHistoryAndCleared() {
        // This uses the default sign-in, not tingting, and its history starts empty, which the
        // single-row check relies on.
        StandIn.signIn(app)
        main = AppHost.launch()
        AppHost.idleUntil { main.rows(R.id.recyclerAlbums) > 0 }
        val album = Robolectric.buildActivity(AlbumDetailActivity::class.java, main.tapRow(R.id.recyclerAlbums)).setup().visible().get()
        AppHost.idleUntil { album.rows(R.id.recyclerTracks) > 0 }
        album.view(R.id.btnPlayAll).performClick()
        AppHost.idleUntil { shadowOf(album).peekNextStartedActivity() != null }
        // The player is stopped and cleared, so the queue checked later can only come from
        // resuming the history entry.
        PlaybackManager.player!!.stop()
        PlaybackManager.player!!.clearMediaItems()
        main.openTab(R.id.tabMe)
        main.view(R.id.rowHistory).performClick()
        val history = Robolectric.buildActivity(PlayHistoryActivity::class.java, shadowOf(main).nextStartedActivity).setup().visible().get()
        // Playing "晨光集" once leaves exactly one history row.
        assertEquals(1, history.rows(R.id.recycler))
        val list = history.view(R.id.recycler) as androidx.recyclerview.widget.RecyclerView
        AppHost.idleUntil { list.findViewHolderForAdapterPosition(0) != null }
        assertEquals("晨光集", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.title)!!.text.toString())
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppHost.idleUntil { shadowOf(history).peekNextStartedActivity() != null }
        assertEquals(PlayerActivity::class.java.name, shadowOf(history).nextStartedActivity.component!!.className)
        // Resuming from history restores the album's whole queue: 1, 2, 3.
        assertEquals(listOf(1, 2, 3), PlaybackManager.queue.map { it.id })
        // "清空" is found by its text in the window, and it needs confirming in a dialog.
        history.textView("清空")!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.idleUntil { history.rows(R.id.recycler) == 0 }
        // Once no rows are left, the empty text shows.
        assertEquals(View.VISIBLE, history.view(R.id.emptyText).visibility)
    }
}
