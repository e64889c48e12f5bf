/*
 * Loads the home screen's three content lists and then settles the loading UI. The three
 * repository calls run one after another, and each is awaited before the next starts. Each
 * successful result goes to its own adapter, while a failed fetch leaves that adapter untouched.
 * Then an error, an empty state or the content is shown, and the progress bar is hidden in every
 * case.
 */
package app.ui2

import android.view.View
import databinding.HomeBinding
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import s5.MusicRepository
import com.google.android.material.snackbar.Snackbar

class ContentLoadTask(
    private val repository: MusicRepository,
    private val playlistAdapter: ContentAdapter,
    private val recentAdapter: ContentAdapter,
    private val sideAdapter: TrackAdapter,
    private val bindings: HomeBinding,
    private val screen: HomeFragment
) : suspend (CoroutineScope) -> Unit {
    // The shape HomeFragment launches it with: the trailing continuation is not used.
    constructor(repository: MusicRepository, playlistAdapter: ContentAdapter, recentAdapter: ContentAdapter,
        sideAdapter: TrackAdapter, bindings: HomeBinding, screen: HomeFragment, continuation: Continuation<*>?) :
        this(repository, playlistAdapter, recentAdapter, sideAdapter, bindings, screen)

    override suspend operator fun invoke(scope: CoroutineScope) {
        val playlistsResult = repository.fetchLatestFreeAlbums(limit = 10)
        val recentResult = repository.fetchAlbumPage(offset = 0, limit = 10)
        
        // 同步获取新品发行
        val newAlbumsResult = repository.fetchTrackPage("latest", 0, 10)
        // getOrNull yields null on failure, so the list is empty and the data flags below treat a
        // failed fetch as having no data.
        val playlists = playlistsResult.getOrNull() ?: emptyList()
        if (playlistsResult.isSuccess) {
            playlistAdapter.items = playlists
            playlistAdapter.notifyDataSetChanged()
        }
        val recentTracks = recentResult.getOrNull() ?: emptyList()
        if (recentResult.isSuccess) {
            recentAdapter.setItems(recentTracks)
        }
        
        // 设置新品发行数据
        val newAlbums = newAlbumsResult.getOrNull() ?: emptyList()
        if (newAlbumsResult.isSuccess) {
            sideAdapter.setTracks(newAlbums)
        }
        val hasRecent = recentResult.isSuccess
        val hasNewAlbums = newAlbumsResult.isSuccess

        val hasPlaylistData = playlists.isNotEmpty()
        val hasRecentData = recentTracks.isNotEmpty()
        val hasNewAlbumsData = newAlbums.isNotEmpty()

        // Only the recent and new-release fetches count as errors here; a failed playlist fetch
        // only counts as empty data.
        if (!hasRecent || !hasNewAlbums) {
            // The recent fetch's message wins. If recent failed without a message and new releases
            // succeeded, the fallback text is shown instead.
            val errorMessage = recentResult.exceptionOrNull()?.message
                ?: newAlbumsResult.exceptionOrNull()?.message
                ?: "加载失败"
            Snackbar.make(bindings.root, errorMessage, Snackbar.LENGTH_SHORT).show()
            screen.setLoadingText(errorMessage)
        } else {
            // This branch also shows the empty text when the playlist fetch failed and the other
            // two returned empty lists.
            if (!hasPlaylistData && !hasRecentData && !hasNewAlbumsData) {
                screen.setLoadingText("暂无数据")
            } else {
                screen.binding?.emptyText?.visibility = View.GONE
            }
        }
        screen.binding?.progressBar?.visibility = View.GONE
    }
}
