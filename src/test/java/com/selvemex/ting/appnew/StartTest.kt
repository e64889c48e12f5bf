// Issue "Start": the launcher start, the tab bar and the Home tab's lists and buttons, against the stand-in.
package com.selvemex.ting.appnew

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.ui2.GenresFragment
import app.ui2.HomeFragment
import app.ui2.MeFragment
import com.selvemex.ting.R
import com.selvemex.ting.appnew.ui.AlbumDetailActivity
import com.selvemex.ting.appnew.ui.AuthActivity
import com.selvemex.ting.appnew.ui.MainActivity
import com.selvemex.ting.appnew.ui.SearchActivity
import com.selvemex.ting.appnew.ui.TrackDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import s5.StandIn

/**
 * Each test starts StandIn and launches MainActivity through AppHost. shown returns whatever
 * fragment sits in fragmentContainer, which is how tab switches are checked.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        StandIn.start()
    }

    @After
    fun tearDown() = AppHost.stop()

    private fun shown() = main.supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    @Test
    fun theLauncherReachesMainWithTheHomeListsFromTheStandIn() {
        main = AppHost.launch()
        assertTrue(shown() is HomeFragment)
        val lists = listOf(R.id.recyclerTrial, R.id.recyclerAlbums, R.id.recyclerTracks)
        // The three Home lists load on their own, so the wait needs at least one row in every one
        // of them.
        AppHost.idleUntil { lists.all { main.rows(it) > 0 } }
        assertEquals(View.VISIBLE, main.view(R.id.recyclerTracks).visibility)
        // A row of the trial list opens album detail.
        assertEquals(AlbumDetailActivity::class.java.name, main.tapRow(R.id.recyclerTrial).component!!.className)
        val track = main.tapRow(R.id.recyclerTracks)
        assertEquals(TrackDetailActivity::class.java.name, track.component!!.className)
        // A track row's intent carries a positive track_id. The 0 passed here is only the default
        // returned when the extra is missing.
        assertTrue(track.getIntExtra("track_id", 0) > 0)
    }

    @Test
    fun eachTabSwitchesTheFragment() {
        main = AppHost.launch()
        main.view(R.id.tabGenres).performClick()
        AppHost.idleUntil { shown() is GenresFragment }
        main.view(R.id.tabMe).performClick()
        AppHost.idleUntil { shown() is MeFragment }
        main.view(R.id.tabHome).performClick()
        AppHost.idleUntil { shown() is HomeFragment }
    }

    @Test
    fun searchOpensSearchAndTheAiChatAsksForLoginThenMembership() {
        main = AppHost.launch()
        main.view(R.id.btnSearch).performClick()
        assertEquals(SearchActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        main.view(R.id.btnChatNow).performClick()
        val login = shadowOf(main).nextStartedActivity
        assertEquals(AuthActivity::class.java.name, login.component!!.className)
        // The login screen signs in at the lowest level and returns: the fragment goes on to the chat's membership gate.
        StandIn.signIn(RuntimeEnvironment.getApplication())
        // Delivers RESULT_OK for the login intent, so the fragment resumes the chat flow with the
        // user now signed in.
        shadowOf(main).receiveResult(login, android.app.Activity.RESULT_OK, null)
        AppHost.idleUntil { ShadowDialog.getLatestDialog() != null }
        assertTrue(ShadowDialog.getLatestDialog() is AlertDialog)
        // The membership gate is the dialog: no further activity is started after the login
        // result.
        assertEquals(null, shadowOf(main).nextStartedActivity)
    }
}
