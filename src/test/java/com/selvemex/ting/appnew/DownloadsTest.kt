// Issue "Downloads": export from the player for a member, the refusal for others, and the cache list.
package com.selvemex.ting.appnew

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.download.CachedTrack
import app.download.TrackCacheStore
import com.selvemex.ting.R
import com.selvemex.ting.appnew.ui.AlbumDetailActivity
import com.selvemex.ting.appnew.ui.MainActivity
import com.selvemex.ting.appnew.ui.MyCacheActivity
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
import s5.StandIn
import stubs.backend.Backend

/**
 * setUp signs in and launches MainActivity for every test; the member test raises the group later,
 * before it opens the player.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadsTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var backend: Backend
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        backend = StandIn.start()
        StandIn.signIn(app)
        main = AppHost.launch()
    }

    @After
    fun tearDown() = AppHost.stop()

    /**
     * This plays the first home album and returns the PlayerActivity whose actionButton starts an
     * export.
     */
    private fun player(): PlayerActivity {
        AppHost.idleUntil { main.rows(R.id.recyclerAlbums) > 0 }
        val album = Robolectric.buildActivity(AlbumDetailActivity::class.java, main.tapRow(R.id.recyclerAlbums)).setup().visible().get()
        AppHost.idleUntil { album.rows(R.id.recyclerTracks) > 0 }
        album.view(R.id.btnPlayAll).performClick()
        AppHost.idleUntil { shadowOf(album).peekNextStartedActivity() != null }
        return Robolectric.buildActivity(PlayerActivity::class.java, shadowOf(album).nextStartedActivity).setup().visible().get()
    }

    /**
     * The cache list opens from the Me tab's rowFeedback row.
     */
    private fun cacheList(): MyCacheActivity {
        main.openTab(R.id.tabMe)
        main.view(R.id.rowFeedback).performClick()
        return Robolectric.buildActivity(MyCacheActivity::class.java, shadowOf(main).nextStartedActivity).setup().visible().get()
    }

    /**
     * The first row's status line ends with the download state, for example "下载失败" for a failed
     * one or "等待下载" for a queued one.
     */
    private fun sub(list: MyCacheActivity): String {
        val rows = list.view(R.id.recycler) as RecyclerView
        AppHost.idleUntil { rows.findViewHolderForAdapterPosition(0) != null }
        return rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.sub)!!.text.toString()
    }

    /**
     * The first row's action button deletes a failed entry and cancels a queued one, as the tests
     * below show.
     */
    private fun rowButton(list: MyCacheActivity) {
        val rows = list.view(R.id.recycler) as RecyclerView
        AppHost.idleUntil { rows.findViewHolderForAdapterPosition(0) != null }
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.actionBtn)!!.performClick()
    }

    @Test
    fun aMembersExportReachesTheWorkerAndTheCacheListPlaysAndDeletesIt() {
        // Group 3 makes the account a member before the player opens, so the export is allowed.
        backend.setGroup("demo", 3, "包年会员")
        val player = player()
        player.view(R.id.actionButton).performClick()
        val store = TrackCacheStore(app)
        // The entry for track 1 appears in TrackCacheStore first; its state becomes "failed" only
        // after the playlist fetch.
        AppHost.idleUntil { store.loadTrack(1) != null }
        // The worker fetches the HLS playlist; the exporter's blanked literals end the export there as "failed".
        AppHost.idleUntil(30_000) { store.loadTrack(1)?.state == "failed" }
        // The request log shows the worker fetched track 1's index.m3u8.
        assertTrue(backend.requests().any { it.endsWith("/media/1/index.m3u8") })
        val list = cacheList()
        AppHost.idleUntil { list.rows(R.id.recycler) == 1 }
        assertTrue(sub(list).endsWith("下载失败"))
        // Tapping even a failed entry opens PlayerActivity.
        list.tapRow(R.id.recycler).let { assertEquals(PlayerActivity::class.java.name, it.component!!.className) }
        rowButton(list)
        AppHost.idleUntil { list.rows(R.id.recycler) == 0 }
        // The delete clears the stored entry, not just the row.
        assertNull(store.loadTrack(1))
    }

    @Test
    fun aNonMemberIsRefusedTheExport() {
        val player = player()
        player.view(R.id.actionButton).performClick()
        // A non-member gets the upgrade message, and nothing is stored for track 1.
        AppHost.idleUntil { shownMessage() == "请升级会员后使用" }
        assertNull(TrackCacheStore(app).loadTrack(1))
    }

    @Test
    fun aQueuedExportIsCancelledFromTheCacheList() {
        // A "queued" entry is seeded straight into the store, with no worker involved, so the list
        // shows "等待下载".
        TrackCacheStore(app).saveTrack(CachedTrack(2, "Di Tie Zhan", "林晓雨", "", "https://audio.example/media/2/index.m3u8", "", "queued", 0))
        val list = cacheList()
        AppHost.idleUntil { list.rows(R.id.recycler) == 1 }
        assertTrue(sub(list).endsWith("等待下载"))
        rowButton(list)
        // Cancelling keeps the entry but stores "cancelled", and the row then reads "已取消".
        AppHost.idleUntil { TrackCacheStore(app).loadTrack(2)?.state == "cancelled" }
        AppHost.idleUntil { sub(list).endsWith("已取消") }
    }
}
