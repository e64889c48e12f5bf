package app.ui2

import android.app.Activity
import app.model.TrackItem
import s5.MusicRepository
import com.selvemex.ting.appnew.ui.GenreAlbumsActivity
import java.util.concurrent.atomic.AtomicInteger

/**
 * Loads the next page of albums for a genre.
 */
suspend fun loadGenreAlbums(
    repository: MusicRepository,
    genreId: Int,
    activity: GenreAlbumsActivity,
    adapter: ContentAdapter
) {
    val pageSize = activity.pageSize
    val offset = activity.offset
    val result = repository.fetchTriple(genreId, offset, pageSize)
    // A null result is treated as an empty page. Any page shorter than pageSize, including an
    // empty one, ends paging.
    result.fold(
        onSuccess = {
            val newItems = it ?: emptyList()
            adapter.appendItems(newItems)
            activity.offset += newItems.size
            if (newItems.size < pageSize) activity.hasMore = false
        },
        onFailure = {
            snackbar.SnackbarHelper.make(
                activity.binding.root,
                it.message ?: "加载失败"
            ).h()
        }
    )
    // This runs after either outcome, so a failed load still lets the next page be requested.
    activity.isLoading = false
}

/**
 * Adds a track to a playlist and reports the outcome.
 */
suspend fun addTrackToPlaylist(
    repository: MusicRepository,
    playlistId: Int,
    track: TrackItem,
    activity: Activity
) {
    val result = repository.fetchSized(playlistId, track.id)
    result.fold(
        onSuccess = {
            snackbar.SnackbarHelper.make(
                activity.findViewById(android.R.id.content),
                "已添加到戏单"
            ).h()
        },
        onFailure = {
            snackbar.SnackbarHelper.make(
                activity.findViewById(android.R.id.content),
                it.message ?: "添加失败"
            ).h()
        }
    )
}

/**
 * Collects one source into the shared channel; the last source to finish closes the channel.
 */
suspend fun runTask(
    tasks: Array<e9.d_2>,
    index: Int,
    remaining: AtomicInteger,
    closeable: d9.d_2
) {
    // The finally block counts down whether collection completes or throws. Only the call that
    // brings the count to zero closes the shared channel.
    try {
        tasks[index].a(f2.w_2(closeable, index))
    } finally {
        if (remaining.decrementAndGet() == 0) e5.f_2.q(closeable)
    }
}
