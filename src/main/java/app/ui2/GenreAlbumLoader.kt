/*
 * Holds three suspend helpers and a launch wrapper. loadGenreAlbums pages through a genre's albums
 * using the offset, page size, hasMore and isLoading fields on the activity. addTrackToPlaylist
 * calls the repository and reports the outcome in a Snackbar. runTask forwards one flow's values
 * into a shared channel, tagged with that flow's index. GenreAlbumLoader runs addTrackToPlaylist
 * when its kind is 1.
 */
package app.ui2

import android.app.Activity
import app.model.TrackItem
import s5.MusicRepository
import com.selvemex.ting.appnew.ui.GenreAlbumsActivity
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import android.view.View
import com.google.android.material.snackbar.Snackbar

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
    // The offset is read before the call, and the activity's offset only moves once results
    // arrive.
    val result = repository.fetchGenreAlbumPage(genreId, offset, pageSize)
    // A null list counts as empty; with pageSize 20, a page of 12 appends 12 items, moves the
    // offset by 12 and ends paging, and nothing here sets hasMore back to true.
    result.fold(
        onSuccess = {
            val newItems = it ?: emptyList()
            adapter.appendItems(newItems)
            activity.offset += newItems.size
            if (newItems.size < pageSize) activity.hasMore = false
        },
        onFailure = {
            Snackbar.make(
                activity.binding.root,
                it.message ?: "加载失败",
                Snackbar.LENGTH_SHORT
            ).show()
        }
    )
    // Cleared after the fold so the loading guard is released whether the page succeeded or
    // failed.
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
    val result = repository.addTrackToPlaylist(playlistId, track.id)
    result.fold(
        onSuccess = {
            Snackbar.make(
                activity.findViewById<View>(android.R.id.content)!!,
                "已添加到戏单",
                Snackbar.LENGTH_SHORT
            ).show()
        },
        onFailure = {
            Snackbar.make(
                activity.findViewById<View>(android.R.id.content)!!,
                it.message ?: "添加失败",
                Snackbar.LENGTH_SHORT
            ).show()
        }
    )
}

/**
 * Collects one source into the shared channel; the last source to finish closes the channel.
 */
suspend fun runTask(
    tasks: Array<Flow<Any?>>,
    index: Int,
    remaining: AtomicInteger,
    closeable: SendChannel<IndexedValue<Any?>>
) {
    try {
        // Each emitted value is wrapped with the source index so the receiver can tell the sources
        // apart.
        tasks[index].collect { closeable.send(IndexedValue(index, it)) }
    } finally {
        // The finally block makes the countdown happen even when collection throws or is
        // cancelled; whichever call brings the shared counter to zero closes the channel, so the
        // counter has to start at the number of sources.
        if (remaining.decrementAndGet() == 0) closeable.close()
    }
}

/**
 * The launchable form ActivityDialogs starts: kind 1 adds [track] to the playlist [playlistId] on [activity]
 * ([addTrackToPlaylist]).
 */
class GenreAlbumLoader(
    private val repository: MusicRepository,
    private val playlistId: Int,
    private val track: TrackItem,
    private val activity: Activity,
    continuation: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only kind 1 has a branch, and any other kind makes invoke return without doing anything.
        when (kind) {
            1 -> addTrackToPlaylist(repository, playlistId, track, activity)
        }
    }
}
