package app.ui2

import android.view.View
import androidx.work.CoroutineWorker
import com.selvemex.ting.appnew.ui.AlbumDetailActivity
import com.selvemex.ting.appnew.ui.MyCacheActivity
import com.selvemex.ting.appnew.ui.PlaylistDetailActivity
import com.selvemex.ting.appnew.ui.SplashActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Suspend helpers that move the body of screen and worker coroutines out of their classes; each
 * only forwards to or updates the passed object.
 */
object BackgroundJob {
    suspend fun launchAfterSplash(activity: SplashActivity) {
        delay(2000) // 启动页停留 2 秒后跳转
        SplashActivity.goNext(activity)
    }

    suspend fun runWork(worker: CoroutineWorker) {
        try {
            val result = worker.doWork()
            // The future is completed exactly once: with the result here or with the exception
            // below, so a waiter never hangs.
            worker.future.set(result)       // 成功时设置结果
        } catch (e: Throwable) {
            worker.future.setException(e) // 异常时通知失败
        }
    }

    suspend fun loadAlbum(activity: AlbumDetailActivity) {
        AlbumDetailActivity.loadTracks(activity)
    }

    suspend fun toggleFavoriteJob(activity: PlaylistDetailActivity) {
        PlaylistDetailActivity.toggleFavorite(activity)
    }

    suspend fun loadMyCache(activity: MyCacheActivity) {
        val adapter = activity.adapter


        // The list is built off the main thread; the view updates below run after withContext
        // returns, back on the caller's context.
        val list = withContext(Dispatchers.IO) {
            // 在 IO 线程加载缓存列表
            loadCacheList(activity)
        }
        activity.binding.progress.visibility = View.GONE
        // An empty list still resets the adapter so stale rows from an earlier load are cleared.
        if (list.isEmpty()) {
            activity.binding.emptyText.visibility = View.VISIBLE
            adapter.items = emptyList()
            adapter.refresh()
        } else {
            activity.binding.emptyText.visibility = View.GONE
            adapter.items = list
            adapter.refresh()
        }
    }


}
