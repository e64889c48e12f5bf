/*
 * Fetches one more page for a single search section and appends it to that section's list.
 * loadCategory reads the section's offset from the activity and passes it in the argument slot
 * that matches the section. On success it drops items whose ids the activity has already recorded,
 * appends the rest to the adapter and to the activity's item list, and advances the offset. The
 * offsets, id sets, item lists and has-more flags live on the activity and are shared with
 * loadSearch, which seeds them, so a page load builds on an earlier search. CategoryLoader wraps
 * the call as a launchable suspend lambda.
 */
package app.ui2

import android.graphics.drawable.BitmapDrawable
import app.model.AlbumItem
import app.model.PlaylistItem2
import app.model.TrackItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import s5.MusicRepository
import com.selvemex.ting.appnew.ui.SearchActivity

/**
 * Loads a paginated category page of albums, playlists, or tracks.
 */
suspend fun loadCategory(
    tab: SearchSection,
    repository: MusicRepository,
    keyword: String,
    activity: SearchActivity,
    albumAdapter: ContentAdapter,
    playlistAdapter: PlaylistAdapter,
    trackAdapter: TrackAdapter
) {
    // The page size comes from historyLimit and is also the threshold for judging whether a full
    // page came back.
    val pageSize = activity.historyLimit
    val result =
        when (tab) {
            // Each section sends its own offset in its own argument position and zero in the other
            // two, so only the requested kind moves forward.
            SearchSection.ALBUMS -> repository.fetchFiltered(
                keyword,
                "albums",
                0,
                activity.albumOffset,
                0,
                pageSize
            )

            SearchSection.PLAYLISTS -> repository.fetchFiltered(
                keyword,
                "playlists",
                0,
                0,
                activity.playlistOffset,
                pageSize
            )

            SearchSection.TRACKS -> repository.fetchFiltered(
                keyword,
                "tracks",
                activity.trackOffset,
                0,
                0,
                pageSize
            )
        }
    // These resets run before the result is examined, so they take effect on failure as well as on
    // success.
    activity.isSearching = false
    activity.updateMoreButton(tab, false)
    result.fold(
        onSuccess = { results ->
            when (tab) {
                SearchSection.ALBUMS -> {
                    val next = results.albums.filterIsInstance<AlbumItem>()
                    // Set.add returns false for an id already present, so this filter drops
                    // duplicates and records new ids in a single pass.
                    val fresh = next.filter { activity.albumIds.add(it.id) }
                    if (fresh.isNotEmpty()) {
                        albumAdapter.appendItems(fresh)
                        // The offset advances by the whole page, duplicates included, because the
                        // server position has moved past them too.
                        activity.albumOffset += next.size
                        activity.albumItems = activity.albumItems + fresh
                    } else {
                        // With pageSize 20, a page of 20 already-seen albums leaves fresh empty,
                        // so the flag goes false here, and the and-combination below keeps it
                        // false even though the page was full.
                        activity.hasMoreAlbums = false
                    }
                    // Once false, the flag stays false; otherwise it stays true if the server
                    // reports more or the page came back full.
                    activity.hasMoreAlbums =
                        activity.hasMoreAlbums && (results.albumsHasMore || next.size >= pageSize)
                }

                SearchSection.PLAYLISTS -> {
                    val next = results.playlists.filterIsInstance<PlaylistItem2>()
                    val fresh = next.filter { activity.playlistIds.add(it.id) }
                    if (fresh.isNotEmpty()) {
                        playlistAdapter.appendItems(fresh)
                        activity.playlistOffset += next.size
                        activity.playlistItems = activity.playlistItems + fresh
                    } else {
                        activity.hasMorePlaylists = false
                    }
                    activity.hasMorePlaylists =
                        activity.hasMorePlaylists && (
                            results.playlistsHasMore ||
                                next.size >= pageSize
                            )
                }

                SearchSection.TRACKS -> {
                    val next = results.tracks.filterIsInstance<TrackItem>()
                    val fresh = next.filter { activity.trackIds.add(it.id) }
                    if (fresh.isNotEmpty()) {
                        // start is taken before addAll so the notified range begins at the old
                        // end; for example, 30 existing tracks plus 5 fresh ones notifies
                        // positions 30 to 34.
                        val start = trackAdapter.tracks.size
                        trackAdapter.tracks.addAll(fresh)
                        trackAdapter.notifyItemRangeInserted(start, fresh.size)
                        activity.trackOffset += next.size
                        activity.trackItems = activity.trackItems + fresh
                    } else {
                        activity.hasMoreTracks = false
                    }
                    activity.hasMoreTracks =
                        activity.hasMoreTracks && (results.tracksHasMore || next.size >= pageSize)
                }
            }
            SearchActivity.updateResultVisibility(activity)
            activity.updateMoreButton()
        },
        onFailure = {
            MessageDialogs.show(
                activity,
                it.message ?: "加载失败",
                1600L
            )
        }
    )
}

/** The search screen's result sections under the name the loaders use. */
typealias SearchSection = SearchTab

/** The launchable form SearchActivity starts for a section's next page ([loadCategory]; kind 0). */
class CategoryLoader(
    private val tab: SearchTab,
    private val repository: MusicRepository,
    private val keyword: String,
    private val activity: SearchActivity,
    private val albumAdapter: ContentAdapter,
    private val playlistAdapter: PlaylistAdapter,
    private val trackAdapter: TrackAdapter,
    continuation: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    /**
     * Each launch performs one page load for the section fixed at construction.
     */
    override suspend fun invoke(scope: CoroutineScope) =
        loadCategory(tab, repository, keyword, activity, albumAdapter, playlistAdapter, trackAdapter)
}
