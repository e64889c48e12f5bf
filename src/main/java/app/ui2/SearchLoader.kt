package app.ui2

import android.view.View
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
    // The same limit caps every section, and a full page below counts as a sign that more results
    // exist.
    val pageSize = activity.historyLimit
    activity.setLoading(true)
    activity.binding.emptyView.text = "搜索中…"
    // The "all" section with zero offsets asks for the first page of albums, playlists and tracks
    // in one call.
    val result = repository.fetchFiltered(keyword, "all", 0, 0, 0, pageSize)
    // Loading is cleared before the result is examined, so it ends on failure as well as success.
    activity.setLoading(false)
    // Offsets start at the fetched counts so later category pages continue after them. A section
    // has more when the server says so or its page came back full.
    result.fold(
        onSuccess = { results ->
            val fetchedAlbums = results.albums
            val fetchedPlaylists = results.playlists
            val fetchedTracks = results.tracks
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
                    // On the combined tab the empty message shows only when all three sections are
                    // empty.
                    SearchTab.ALL -> activity.albumItems
                        .isEmpty() && activity.playlistItems.isEmpty() && activity.trackItems.isEmpty()

                    SearchTab.ALBUMS -> activity.albumItems.isEmpty()
                    SearchTab.PLAYLISTS -> activity.playlistItems.isEmpty()
                    SearchTab.TRACKS -> activity.trackItems.isEmpty()
                }
            activity.binding.emptyView.visibility = if (empty) View.VISIBLE else View.GONE
            activity.binding.emptyView.text = if (empty) "没有找到相关内容" else ""
        },
        onFailure = {
            ToastUtil.show(activity, it.message ?: "搜索失败", 1600L)
        }
    )
}
