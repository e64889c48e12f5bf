// The main screen: the six tabs swapped into fragmentContainer, and the mini player over the tab bar.
package com.selvemex.ting.appnew.ui

import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.playback.PlatformHelper
import app.playback.PlaybackReceiver
import app.playback2.PlaybackManager
import app.ui2.ActionClickListener
import app.ui2.AlbumsFragment
import app.ui2.GenresFragment
import app.ui2.HomeFragment
import app.ui2.MeFragment
import app.ui2.NavClickListener
import app.ui2.PlaylistsFragment
import app.ui2.ProgressUpdateTask
import app.ui2.Tab
import app.ui2.TracksFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.selvemex.ting.R
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.launch
import s5.MusicRepository

/**
 * Tab clicks, the mini player controls and the playback receiver are all wired once in onCreate.
 */
class MainActivity : AppCompatActivity() {
    /** The views of activity_main that the tabs and the mini player use. */
    class Binding(@JvmField val root: View) {
        @JvmField
        val fragmentContainer: View = root.findViewById(R.id.fragmentContainer)!!

        @JvmField
        val miniPlayer = MiniPlayer(root.findViewById(R.id.miniPlayer)!!)
    }

    /** The views of layout_mini_player. */
    class MiniPlayer(@JvmField val root: View) {
        @JvmField
        val progressIndicator: LinearProgressIndicator = root.findViewById(R.id.progressIndicator)!!

        @JvmField
        val title: TextView = root.findViewById(R.id.miniTitle)!!

        @JvmField
        val artist: TextView = root.findViewById(R.id.miniArtist)!!

        @JvmField
        val playPause: MaterialButton = root.findViewById(R.id.miniPlayPause)!!
    }

    lateinit var binding: Binding

    /**
     * Filled in the order of the pages list, so index 0 is always the home tab.
     */
    private val tabs = ArrayList<Tab>()
    /**
     * A single instance is registered in onCreate and unregistered in onDestroy; both calls must
     * get this same object.
     */
    private val receiver = PlaybackReceiver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        binding = Binding(findViewById<View>(android.R.id.content)!!)
        // Pairs each tab view id with a fresh fragment. New fragment objects are made on every
        // onCreate.
        val pages = listOf<Pair<Int, Fragment>>(
            R.id.tabHome to HomeFragment(), R.id.tabGenres to GenresFragment(), R.id.tabAlbums to AlbumsFragment(),
            R.id.tabPlaylists to PlaylistsFragment(), R.id.tabTracks to TracksFragment(), R.id.tabMe to MeFragment()
        )
        for ((id, fragment) in pages) {
            val root = findViewById<View>(id)
            // Each tab view must be a ViewGroup whose child 0 is an ImageView and child 1 a
            // TextView; otherwise these casts throw.
            val tab = Tab(root, (root as android.view.ViewGroup).getChildAt(0) as ImageView, root.getChildAt(1) as TextView, fragment)
            tabs.add(tab)
            // ActionClickListener kind 6 receives the tab it belongs to.
            root.setOnClickListener(ActionClickListener(this, 6, tab))
        }
        // performClick runs the home tab's listener as if it were tapped, but only on first
        // creation and not after a recreation.
        if (savedInstanceState == null) tabs[0].root.performClick()

        // Called before the mini player controls are wired.
        PlaybackManager.init(this)
        val mini = binding.miniPlayer
        // NavClickListener kinds 0, 1 and 2 are previous, play/pause and next.
        mini.root.findViewById<View>(R.id.miniPrev)!!.setOnClickListener(NavClickListener(0))
        mini.playPause.setOnClickListener(NavClickListener(1))
        mini.root.findViewById<View>(R.id.miniNext)!!.setOnClickListener(NavClickListener(2))
        mini.root.setOnClickListener { startActivity(Intent(this, PlayerActivity::class.java)) }
        lifecycleScope.launch {
            // The block is cancelled when the activity stops and restarted when it starts again,
            // so the mini player is updated only while the screen is visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                ProgressUpdateTask(this@MainActivity).observePlayback(this)
            }
        }
        PlatformHelper.registerPlaybackReceiver(this, receiver, IntentFilter(PlaybackReceiver.ACTION))
        // The app's start is reported for a signed-in user (ReportStatsCoroutine skips it otherwise).
        if (savedInstanceState == null) lifecycleScope.launch { MusicRepository(this@MainActivity).reportStats(false) }
    }

    override fun onDestroy() {
        // This undoes the registration made in onCreate, before the activity is torn down.
        unregisterReceiver(receiver)
        super.onDestroy()
    }

    /** Marks the tab selected: gold icon and text for it, grey for the others. */
    fun selectTab(tab: Tab) {
        // Colours are resolved on each call rather than cached.
        val selected = getColor(R.color.cf_gold)
        val other = getColor(R.color.cf_text_secondary)
        for (t in tabs) {
            // For example, selecting the third tab tints it gold and the other five grey.
            val color = if (t == tab) selected else other
            t.icon.imageTintList = ColorStateList.valueOf(color)
            t.text.setTextColor(color)
        }
    }

    companion object {
        @JvmField
        val UNSET_INDEX = 0

        @JvmField
        val STATIC_FLAG = 0
    }
}
