/*
 * Wraps three screen actions in one suspend function object that Java code can launch in a
 * coroutine, choosing the action by an integer kind. invoke casts the stored target to the screen
 * type for that kind and calls the matching companion helper; any other kind does nothing. The My
 * Cache path reads its rows on the IO dispatcher, then on the caller's context hides the progress
 * view and fills the adapter.
 */
package app.ui2

import android.view.View
import com.selvemex.ting.appnew.ui.AlbumDetailActivity
import com.selvemex.ting.appnew.ui.MyCacheActivity
import com.selvemex.ting.appnew.ui.PlaylistDetailActivity
import com.selvemex.ting.appnew.ui.SplashActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class BackgroundJob(private val target: Any?, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    // The shape the Java callers use: kind 0 is the album screen's subscribe toggle, 1 reloads My Cache, 2 the
    // playlist's favourite.
    constructor(target: Any?, continuation: Continuation<*>?, kind: Int) : this(target, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            // A target that is not the screen type expected for the kind throws ClassCastException
            // at this cast.
            0 -> loadAlbum(target as AlbumDetailActivity)
            1 -> loadMyCache(target as MyCacheActivity)
            2 -> toggleFavoriteJob(target as PlaylistDetailActivity)
        }
    }

    companion object {
    suspend fun launchAfterSplash(activity: SplashActivity) {
        delay(2000) // 启动页停留 2 秒后跳转
        SplashActivity.goNext(activity)
    }

    suspend fun loadAlbum(activity: AlbumDetailActivity) {
        AlbumDetailActivity.loadTracks(activity)
    }

    suspend fun toggleFavoriteJob(activity: PlaylistDetailActivity) {
        PlaylistDetailActivity.toggleFavorite(activity)
    }

    suspend fun loadMyCache(activity: MyCacheActivity) {
        val adapter = activity.adapter


        // withContext suspends until loadCacheList returns, so the view changes below run back on
        // the caller's dispatcher, not on IO.
        val list = withContext(Dispatchers.IO) {
            // 在 IO 线程加载缓存列表
            loadCacheList(activity)
        }
        activity.binding.progress.visibility = View.GONE
        // An empty list shows the empty text and clears the adapter; any rows hide that text
        // instead.
        if (list.isEmpty()) {
            activity.binding.emptyText.visibility = View.VISIBLE
            adapter.setRows(emptyList<Any>())
        } else {
            activity.binding.emptyText.visibility = View.GONE
            adapter.setRows(list)
        }
    }

    // The cached rows as SuspendTask kind 1 reads them from cached_tracks.
    @Suppress("UNCHECKED_CAST")
    private fun loadCacheList(activity: MyCacheActivity): List<Any?> =
        SuspendTask(activity, null, 1).invokeSuspend(Unit) as List<Any?>


}
}
