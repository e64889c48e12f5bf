/*
 * Runs a fresh search for all three result kinds in one request and replaces the search screen's
 * state with the results. loadSearch shows a loading state and queries with every offset at zero.
 * On success it stores each list, records ids, sets offsets to the counts received and decides per
 * section whether more pages exist. Those fields are what loadCategory later reads to fetch the
 * following pages. The empty message is then shown or hidden based on the currently selected
 * filter, and SearchLoader wraps the call for launching.
 */
package app.ui2

import android.view.View
import app.model.AlbumItem
import app.model.PlaylistItem2
import app.model.TrackItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import s5.MusicRepository
import com.selvemex.ting.appnew.ui.SearchActivity

/**
 * Initial search: fetches albums, playlists, and tracks in one request and populates the UI.
 */
suspend fun loadSearch(
    activity: SearchActivity,
    repository: MusicRepository,
    keyword: String,
    albumAdapter: ContentAdapter,
    playlistAdapter: PlaylistAdapter,
    trackAdapter: TrackAdapter
) {
    val pageSize = activity.historyLimit
    activity.setLoading(true)
    activity.binding.emptyView.text = "搜索中…"
    // The "all" kind with all three offsets at zero asks for the first page of every section at
    // once.
    val result = repository.fetchFiltered(keyword, "all", 0, 0, 0, pageSize)
    // Loading is switched off before the result is inspected, so it ends on failure too.
    activity.setLoading(false)
    // On success the lists are replaced rather than appended, and ids are added to the existing
    // sets, which are not cleared here. A section has more if the server flags it or a full page
    // came back; with pageSize 20, exactly 20 tracks sets hasMoreTracks even when the flag is
    // false.
    result.fold(
        onSuccess = { results ->
            val fetchedAlbums = results.albums.filterIsInstance<AlbumItem>()
            val fetchedPlaylists = results.playlists.filterIsInstance<PlaylistItem2>()
            val fetchedTracks = results.tracks.filterIsInstance<TrackItem>()
            activity.albumItems = fetchedAlbums
            activity.playlistItems = fetchedPlaylists
            activity.trackItems = fetchedTracks
            fetchedAlbums.forEach { activity.albumIds.add(it.id) }
            fetchedPlaylists.forEach { activity.playlistIds.add(it.id) }
            fetchedTracks.forEach { activity.trackIds.add(it.id) }
            activity.albumOffset = fetchedAlbums.size
            activity.playlistOffset = fetchedPlaylists.size
            activity.trackOffset = fetchedTracks.size
            activity.hasMoreAlbums =
                results.albumsHasMore || fetchedAlbums.size >= pageSize
            activity.hasMorePlaylists =
                results.playlistsHasMore || fetchedPlaylists.size >= pageSize
            activity.hasMoreTracks =
                results.tracksHasMore || fetchedTracks.size >= pageSize
            albumAdapter.setItems(fetchedAlbums)
            playlistAdapter.setItems(fetchedPlaylists)
            trackAdapter.setTracks(fetchedTracks)
            SearchActivity.updateResultVisibility(activity)
            activity.updateMoreButton()
            val empty =
                when (activity.currentTab) {
                    // ALL shows the message only when all three lists are empty, while a single
                    // filter checks just its own list; for example, albums found but no tracks
                    // still shows the message under TRACKS.
                    SearchFilter.ALL -> activity.albumItems
                        .isEmpty() && activity.playlistItems.isEmpty() && activity.trackItems.isEmpty()

                    SearchFilter.ALBUMS -> activity.albumItems.isEmpty()
                    SearchFilter.PLAYLISTS -> activity.playlistItems.isEmpty()
                    SearchFilter.TRACKS -> activity.trackItems.isEmpty()
                }
            activity.binding.emptyView.visibility = if (empty) View.VISIBLE else View.GONE
            activity.binding.emptyView.text = if (empty) "没有找到相关内容" else ""
        },
        onFailure = {
            MessageDialogs.show(activity, it.message ?: "搜索失败", 1600L)
        }
    )
}

/** The launchable form SearchActivity starts for a new search ([loadSearch]). */
class SearchLoader(
    private val activity: SearchActivity,
    private val repository: MusicRepository,
    private val keyword: String,
    private val albumAdapter: ContentAdapter,
    private val playlistAdapter: PlaylistAdapter,
    private val trackAdapter: TrackAdapter,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * Each launch runs one full search for the keyword fixed at construction.
     */
    override suspend fun invoke(scope: CoroutineScope) =
        loadSearch(activity, repository, keyword, albumAdapter, playlistAdapter, trackAdapter)
}
