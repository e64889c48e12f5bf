// Issue "Tabs": Genres (with genre albums), Albums, Playlists and Tracks from the launcher, against the stand-in.
package com.selvemex.ting.appnew

import androidx.appcompat.app.AlertDialog
import com.selvemex.ting.R
import com.selvemex.ting.appnew.ui.AlbumDetailActivity
import com.selvemex.ting.appnew.ui.GenreAlbumsActivity
import com.selvemex.ting.appnew.ui.MainActivity
import com.selvemex.ting.appnew.ui.PlaylistDetailActivity
import com.selvemex.ting.appnew.ui.TrackDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import s5.StandIn

/**
 * setUp starts StandIn and launches MainActivity before every test. Each test checks a tab's first
 * page with firstPage, loads one more page with scrollForMore, and reads the intent that tapRow
 * returns for a row.
 */
@RunWith(RobolectricTestRunner::class)
class TabsTest {
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        StandIn.start()
        main = AppHost.launch()
    }

    @After
    fun tearDown() = AppHost.stop()

    /**
     * The wait only needs some rows, but the assertion needs the exact count, so a first page of
     * another size fails here.
     */
    private fun firstPage(tab: Int, rows: Int) {
        main.openTab(tab)
        AppHost.idleUntil { main.rows(R.id.recycler) > 0 }
        assertEquals(rows, main.rows(R.id.recycler))
    }

    @Test
    fun genresOpenTheirPagedAlbums() {
        // Genres show four rows. The first row's intent carries genre_id 1 and the name used as
        // the screen's title data.
        firstPage(R.id.tabGenres, 4)
        val intent = main.tapRow(R.id.recycler)
        assertEquals(GenreAlbumsActivity::class.java.name, intent.component!!.className)
        assertEquals(1, intent.getIntExtra("genre_id", 0))
        assertEquals("流行", intent.getStringExtra("genre_name"))
        val genre = Robolectric.buildActivity(GenreAlbumsActivity::class.java, intent).setup().visible().get()
        AppHost.idleUntil { genre.rows(R.id.recycler) == 12 }
        // After scrollForMore, called with the 12 rows already loaded, there are 13 rows: the next
        // page added a single album.
        genre.scrollForMore(R.id.recycler, 12)
        assertEquals(13, genre.rows(R.id.recycler))
        val album = genre.tapRow(R.id.recycler)
        assertEquals(AlbumDetailActivity::class.java.name, album.component!!.className)
        assertEquals(11, album.getIntExtra("album_id", 0))
    }

    @Test
    fun albumsPageAndOpenTheAlbum() {
        firstPage(R.id.tabAlbums, 12)
        // Albums load 12 first, then reach 19, so the second page adds 7.
        main.scrollForMore(R.id.recycler, 12)
        assertEquals(19, main.rows(R.id.recycler))
        val intent = main.tapRow(R.id.recycler)
        assertEquals(AlbumDetailActivity::class.java.name, intent.component!!.className)
        assertEquals(11, intent.getIntExtra("album_id", 0))
    }

    @Test
    fun playlistsPageAndOpenThePlaylist() {
        firstPage(R.id.tabPlaylists, 20)
        // Playlists load 20 and grow to 21 after one scroll.
        main.scrollForMore(R.id.recycler, 20)
        assertEquals(21, main.rows(R.id.recycler))
        val intent = main.tapRow(R.id.recycler)
        assertEquals(PlaylistDetailActivity::class.java.name, intent.component!!.className)
        assertEquals(101, intent.getIntExtra("playlist_id", 0))
    }

    @Test
    fun tracksPageOpenTheTrackAndOfferThePlaylistsOnALongPress() {
        // Signs in before the tab opens, because the long press offers the user's playlists.
        StandIn.signIn(RuntimeEnvironment.getApplication())
        firstPage(R.id.tabTracks, 20)
        main.scrollForMore(R.id.recycler, 20)
        // Tracks go from 20 to 31, so the second page adds 11. The first track's id is 29.
        assertEquals(31, main.rows(R.id.recycler))
        val intent = main.tapRow(R.id.recycler)
        assertEquals(TrackDetailActivity::class.java.name, intent.component!!.className)
        assertEquals(29, intent.getIntExtra("track_id", 0))
        main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler)!!
            .findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        // The long press opens an AlertDialog. It is dismissed so it does not stay as the latest
        // dialog for later steps.
        AppHost.idleUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        ShadowDialog.getLatestDialog().dismiss()
        // Back on the tab after all pages had loaded: the first page again, then the next page on a scroll.
        main.openTab(R.id.tabHome)
        firstPage(R.id.tabTracks, 20)
        assertEquals(android.view.View.GONE, main.view(R.id.emptyText).visibility)
        assertEquals(29, main.tapRow(R.id.recycler).getIntExtra("track_id", 0))
        main.scrollForMore(R.id.recycler, 20)
        // Reaching 31 again shows that paging resumes after the reset, rather than staying at the
        // end it had reached before.
        assertEquals(31, main.rows(R.id.recycler))
    }
}
