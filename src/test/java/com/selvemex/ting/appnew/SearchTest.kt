// Issue "Search": the search screen from Home's button, against the stand-in.
package com.selvemex.ting.appnew

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.google.android.material.chip.ChipGroup
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.selvemex.ting.R
import com.selvemex.ting.appnew.ui.AlbumDetailActivity
import com.selvemex.ting.appnew.ui.PlaylistDetailActivity
import com.selvemex.ting.appnew.ui.SearchActivity
import com.selvemex.ting.appnew.ui.TrackDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import s5.StandIn

/**
 * Each test starts StandIn, launches MainActivity through AppHost and clicks Home's search button.
 * SearchActivity is then built from the intent that click started, and every test drives that one
 * screen.
 */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    private lateinit var search: SearchActivity

    @Before
    fun setUp() {
        StandIn.start()
        val main = AppHost.launch()
        main.view(R.id.btnSearch).performClick()
        // nextStartedActivity takes the recorded intent off the queue, so the screen is built from
        // exactly the one the button started.
        search = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(main).nextStartedActivity).setup().visible().get()
    }

    @After
    fun tearDown() = AppHost.stop()

    /**
     * setText only fills the field. No search runs until the button or the keyboard action fires.
     */
    private fun type(query: String) = (search.view(R.id.searchInput) as TextInputEditText).setText(query)

    /**
     * Tabs map 0 to tracks, 1 to albums and 2 to playlists, as the section visibilities asserted
     * below show.
     */
    private fun tab(position: Int) {
        val tabs = search.view(R.id.resultTabs) as TabLayout
        tabs.selectTab(tabs.getTabAt(position))
    }

    @Test
    fun aSearchShowsTracksAlbumsAndPlaylistsInTheirTabs() {
        type("雨")
        search.view(R.id.btnSearch).performClick()
        AppHost.idleUntil { search.rows(R.id.recyclerTracks) > 0 }
        // The first page for the query holds exactly ten tracks.
        assertEquals(10, search.rows(R.id.recyclerTracks))
        assertEquals(View.VISIBLE, search.view(R.id.sectionTracks).visibility)
        tab(1)
        assertEquals(View.GONE, search.view(R.id.sectionTracks).visibility)
        assertEquals(View.VISIBLE, search.view(R.id.sectionAlbums).visibility)
        assertEquals(10, search.rows(R.id.recyclerAlbums))
        tab(2)
        assertEquals(View.VISIBLE, search.view(R.id.sectionPlaylists).visibility)
        assertEquals(1, search.rows(R.id.recyclerPlaylists))
        // tapRow gives back an intent, and its component names the detail screen the row opens.
        assertEquals(PlaylistDetailActivity::class.java.name, search.tapRow(R.id.recyclerPlaylists).component!!.className)
        tab(1)
        assertEquals(AlbumDetailActivity::class.java.name, search.tapRow(R.id.recyclerAlbums).component!!.className)
        tab(0)
        assertEquals(TrackDetailActivity::class.java.name, search.tapRow(R.id.recyclerTracks).component!!.className)
    }

    @Test
    fun moreLoadsTheNextPageOfTheSection() {
        type("雨")
        search.view(R.id.btnSearch).performClick()
        AppHost.idleUntil { search.rows(R.id.recyclerTracks) == 10 }
        search.view(R.id.btnMoreTracks).performClick()
        AppHost.idleUntil { search.rows(R.id.recyclerTracks) > 10 }
        tab(1)
        search.view(R.id.btnMoreAlbums).performClick()
        AppHost.idleUntil { search.rows(R.id.recyclerAlbums) > 10 }
        assertEquals(View.GONE, search.view(R.id.btnMoreAlbums).visibility)
    }

    @Test
    fun theKeyboardActionAndAHistoryChipRepeatASearch() {
        type("晨光")
        (search.view(R.id.searchInput) as TextInputEditText).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        AppHost.idleUntil { search.rows(R.id.recyclerTracks) > 0 }
        // The first query's row count, kept so its results can be recognised when the history chip
        // repeats it.
        val 晨光 = search.rows(R.id.recyclerTracks)
        type("林晓雨")
        search.view(R.id.btnSearch).performClick()
        // Waiting for a different count relies on the two queries giving different counts. Equal
        // counts would never satisfy this wait.
        AppHost.idleUntil { search.rows(R.id.recyclerTracks) != 晨光 }
        val chips = search.view(R.id.historyChips) as ChipGroup
        // Child 0 holds the latest query, so the history chips list the newest search first.
        assertEquals("林晓雨", (chips.getChildAt(0) as TextView).text.toString())
        (0 until chips.childCount).map { chips.getChildAt(it) as TextView }.first { it.text == "晨光" }.performClick()
        AppHost.idleUntil { search.rows(R.id.recyclerTracks) == 晨光 }
        assertEquals("晨光", (search.view(R.id.searchInput) as TextInputEditText).text.toString())
    }

    @Test
    fun blankAndUnmatchedQueriesShowTheirTexts() {
        search.view(R.id.btnSearch).performClick()
        assertEquals("请输入关键词", shownMessage())
        type("zzzz")
        search.view(R.id.btnSearch).performClick()
        AppHost.idleUntil { (search.view(R.id.emptyText) as TextView).text.toString() == "没有找到相关内容" }
    }
}
