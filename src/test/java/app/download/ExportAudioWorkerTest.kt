// The export job against the stand-in: a member's track runs until the exporter's blank HLS literals stop it.
package app.download

import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.workDataOf
import com.selvemex.ting.appnew.download.ExportAudioWorker
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import s5.MusicRepository
import s5.StandIn

@RunWith(RobolectricTestRunner::class)
class ExportAudioWorkerTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun exportMarksTheEntryFailedWhileTheHlsLiteralsAreBlank() = runBlocking {
        val backend = StandIn.start()
        StandIn.signIn(context)
        // Sets the account's group on the backend before any repository call, so the fetches below
        // run with that membership.
        backend.setGroup("demo", 4, "终身会员")
        // WorkManager's test setup is needed before a worker is built under Robolectric.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        val repo = MusicRepository(context)
        // getOrThrow turns a failed fetch into a test error instead of an empty result.
        val track = repo.fetchTrackPage("latest", 0, 50).getOrThrow().first()
        val url = repo.fetchDownloadUrl(track.id).getOrThrow()
        val store = TrackCacheStore(context)
        // The entry starts as queued with progress 5, so reading 0 afterwards shows the worker
        // rewrote it.
        store.saveTrack(CachedTrack(track.id, track.title, track.artist, "", url, "", "queued", 5))

        // TestListenableWorkerBuilder builds the worker directly, so doWork runs here inside
        // runBlocking rather than through a schedule.
        val worker = TestListenableWorkerBuilder<ExportAudioWorker>(context)
            .setInputData(workDataOf("track_id" to track.id, "title" to track.title, "artist" to track.artist, "download_url" to url))
            .build()
        val result = worker.doWork()

        // "downloading" at 0 % comes first; the blank variant tag (ExportTrackCoroutine.kt:70-74) then finds no variant.
        assertTrue(result is ListenableWorker.Result.Failure)
        val saved = store.loadTrack(track.id)!!
        assertEquals("failed", saved.state)
        // Progress 0 replaces the saved 5 together with the failed state.
        assertEquals(0, saved.progress)
    }

    @Test
    fun exportMarksTheEntryFailedWhenThePlaylistRequestCannotConnect() = runBlocking {
        StandIn.start()
        StandIn.signIn(context)
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        val store = TrackCacheStore(context)
        // Nothing listens on port 9 of the stand-in's host, so the playlist request fails to connect.
        val url = "https://audio.example:9/hls/7.m3u8"
        // This entry already has progress 0 and no artist is passed, so only the result and state
        // are checked.
        store.saveTrack(CachedTrack(7, "晨光", "林晓雨", "", url, "", "queued", 0))

        val worker = TestListenableWorkerBuilder<ExportAudioWorker>(context)
            .setInputData(workDataOf("track_id" to 7, "title" to "晨光", "download_url" to url))
            .build()

        // A connection failure ends with the same Failure result and failed state as the first
        // test.
        assertTrue(worker.doWork() is ListenableWorker.Result.Failure)
        assertEquals("failed", store.loadTrack(7)!!.state)
    }
}
