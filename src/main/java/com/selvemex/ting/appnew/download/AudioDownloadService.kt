// media3 DownloadService for offline HLS copies: DownloadRegistry's cache and database, fetched through its authorised HTTP source.
package com.selvemex.ting.appnew.download

import android.app.Notification
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadNotificationHelper
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.scheduler.Scheduler
import app.download.DownloadRegistry
import com.selvemex.ting.R
import java.util.concurrent.Executors

/**
 * The last argument 0 gives the channel no description resource.
 */
@OptIn(UnstableApi::class)
class AudioDownloadService : DownloadService(
    NOTIFICATION_ID, DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL, CHANNEL_ID, R.string.download_channel_name, 0
) {
    /** Called once per process by DownloadService; the cache and its database are DownloadRegistry's shared ones. */
    override fun getDownloadManager(): DownloadManager {
        val cache = DownloadRegistry.INSTANCE.getDownloadManager(this)
        // Segment requests go through the authorised source. The two-thread executor limits how
        // many download tasks load at once.
        return DownloadManager(this, DownloadRegistry.downloadCache, cache,
            DownloadRegistry.createAuthorizedLoader(this), Executors.newFixedThreadPool(2))
    }

    /** No scheduler: downloads resume only while the app runs the service. */
    override fun getScheduler(): Scheduler? = null

    /**
     * notMetRequirements is passed on so the notification can show why downloads are waiting.
     */
    override fun getForegroundNotification(downloads: MutableList<Download>, notMetRequirements: Int): Notification =
        DownloadNotificationHelper(this, CHANNEL_ID)
            .buildProgressNotification(this, R.drawable.ic_stat_playback, null, null, downloads, notMetRequirements)

    companion object {
        /** The channel ExportAudioWorker uses too; the id stays clear of its 2001-3999. */
        const val CHANNEL_ID = "downloads"
        // The foreground id of this service. It must differ from every other notification id the
        // app posts.
        const val NOTIFICATION_ID = 4000
    }
}
