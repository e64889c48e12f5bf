package app.ui2

import android.graphics.drawable.BitmapDrawable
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
    val pageSize = activity.historyLimit
    val result =
        when (tab) {
            // Each section puts its own offset in its own slot and zero in the others. Tracks use
            // the first slot, albums the second and playlists the third.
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
    // Both flags are cleared before the result is examined, so a failed request also ends the
    // loading state.
    activity.isSearching = false
    activity.setSectionLoading(tab, false)
    result.fold(
        onSuccess = { results ->
            when (tab) {
                SearchSection.ALBUMS -> {
                    val next = results.albums
                    // Set.add returns false for an id already present, so fresh keeps only unseen
                    // items and repeats are never appended.
                    val fresh = next.filter { activity.albumIds.add(it.id) }
                    if (fresh.isNotEmpty()) {
                        albumAdapter.appendItems(fresh)
                        // The offset moves by the whole page, repeats included, because it tracks
                        // the server position. For example, 20 items with 3 repeats append 17 but
                        // move the offset by 20.
                        activity.albumOffset += next.size
                        activity.albumItems = activity.albumItems + fresh
                    } else {
                        // A page with nothing new ends paging for this section even if the server
                        // reports more, so repeated pages cannot loop.
                        activity.hasMoreAlbums = false
                    }
                    // Once false this stays false. Otherwise paging continues only if the server
                    // reports more or the page was full.
                    activity.hasMoreAlbums =
                        activity.hasMoreAlbums && (results.albumsHasMore || next.size >= pageSize)
                }

                SearchSection.PLAYLISTS -> {
                    val next = results.playlists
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
                    val next = results.tracks
                    val fresh = next.filter { activity.trackIds.add(it.id) }
                    if (fresh.isNotEmpty()) {
                        // The size is taken before addAll so the insert notification starts at the
                        // first new row.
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
            ToastUtil.show(
                activity,
                it.message ?: "加载失败",
                1600L
            )
        }
    )
}

/**
 * Decodes an already fetched source through the image engine.
 */
suspend fun decodeImage(
    interceptor: o5.g_2,
    fetchResult: n5.m_2,
    components: j5.b_2,
    request: t5.k,
    mappedData: Any,
    options: t5.o_2,
    eventListener: j5.c_2
) = o5.g_2.a(interceptor, fetchResult, components, request, mappedData, options, eventListener)

/**
 * Runs the request, stores the bitmap in the memory cache when writing is enabled
 * and builds the success result.
 */
suspend fun fetchAndCache(
    interceptor: o5.g_2,
    request: t5.k,
    mappedData: Any,
    options: t5.o_2,
    eventListener: j5.c_2,
    cacheKey: r5.a_2?,
    chain: m1.c_2?
): t5.r_2 {
    val result = o5.g_2.b(interceptor, request, mappedData, options, eventListener) as o5.a_2
    val cacheService = interceptor.c
    var isCached = false
    // The bitmap is written only when this flag is set, a memory cache and key exist, and the
    // image is a BitmapDrawable.
    if (request.o.j) {
        val memoryCache = (cacheService.j as j5.h_2).b.value as r5.c_2?
        if (memoryCache != null && cacheKey != null) {
            val bitmap = (result.a as? BitmapDrawable)?.bitmap
            if (bitmap != null) {
                // The stored extras record whether the image was sampled and, when present, its
                // disk cache key.
                val extras = LinkedHashMap<String, Any>()
                extras["coil#is_sampled"] = result.b
                val diskCacheKey = result.d
                if (diskCacheKey != null) {
                    extras["coil#disk_cache_key"] = diskCacheKey
                }
                val keyExtras = a.a_2.f0(cacheKey.j)
                val keyName = cacheKey.i
                memoryCache.a.g(r5.a_2(keyName, keyExtras), bitmap, a.a_2.f0(extras))
                isCached = true
            }
        }
    }
    // The result carries the memory cache key only when the bitmap was actually written.
    return t5.r_2(
        result.a,
        request,
        result.c,
        if (isCached) cacheKey else null,
        result.d,
        result.b,
        chain != null && chain.b
    )
}
