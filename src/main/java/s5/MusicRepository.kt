/*
 * Wraps the backend calls as suspend functions that each return a Result instead of throwing. Most
 * operations build a request task from their arguments, the repository itself and often a trailing
 * integer, and pass it to run, which executes it on Dispatchers.IO and casts its boxed value back
 * to Result<T>. fetchTrackPage and fetchGenreAlbumPage do the HTTP work inline: they build a GET
 * URL from apiUrl, attach authHeader, send it on the lazily created OkHttp client, and accept the
 * reply only when its JSON status is "success". playlistDetail chains two calls, and the companion
 * holds the URL builder, bearer-header reader and JSON-array parsers these paths use.
 */
package s5

import android.content.Context
import androidx.lifecycle.o_2
import app.model.Album
import app.model.AlbumItem
import app.model.Playlist
import app.model.PlaylistItem
import app.model.PlaylistItem2
import app.model.SearchResult
import app.model.TrackItem
import app.playback.AuthStore
import app.remote.ApiClientProvider
import app.remote.ApiRequestCoroutine
import app.remote.CreatePlaylistTask
import app.remote.MusicApiContinuation
import app.remote.ReportStatsCoroutine
import app.remote.SearchTask
import app.remote.UserDataLoader
import app.ui2.AuthSuspendTask
import app.ui2.RegisterSuspendTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The app's repository: each operation sends one backend action through its request task (app/remote) on the IO
 * dispatcher and returns a Result.
 */
class MusicRepository(context: Context) {
    @JvmField
    val context: Context = context

    /**
     * Built from the context passed in; getAuthHeader reads the access_token entry from its prefs
     * on every call, so a token saved there after construction is picked up by the next request.
     */
    @JvmField
    val authStore: AuthStore = AuthStore(context)

    /**
     * ApiClientProvider.instance is cast to a function and used as the lazy initializer, so the
     * OkHttpClient is created on the first read of value and that one client is reused afterwards;
     * the cast itself runs at construction and fails there if instance is not a function.
     */
    @JvmField
    val httpClient: Lazy<OkHttpClient> = lazy(ApiClientProvider.instance as () -> OkHttpClient)

    // The auth store and the client under the names the login and register tasks read them by.
    @JvmField
    val store: AuthStore = authStore

    /**
     * The same Lazy object as httpClient, not a second one, so both names lead to a single shared
     * client.
     */
    @JvmField
    val client: Lazy<OkHttpClient> = httpClient

    /** Playlist detail and its tracks together, as the playlist screen reads them. */
    class PlaylistDetail(
        val name: String,
        val cover: String,
        val favorited: Boolean,
        val favoriteCount: Int,
        val tracks: List<TrackItem>
    )

    // The request tasks are Java suspend lambdas; each returns a boxed kotlin.Result. The JVM names of the
    // operations stay unmangled for the Java continuations that re-enter them.
    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> run(task: Any): Result<T> =
        withContext(Dispatchers.IO, task as suspend CoroutineScope.() -> Any?) as Result<T>

    /**
     * Delegates to buildUrl; for example apiUrl("track_list") returns the base endpoint with the
     * query action=track_list.
     */
    fun apiUrl(action: String): String = buildUrl(this, action)

    /**
     * Empty string when no usable token is stored, otherwise "Bearer " followed by the token; see
     * getAuthHeader.
     */
    fun authHeader(): String = getAuthHeader(this)

    /**
     * Instance forms of the companion parsers, passing this along; a non-object element in the
     * array makes them throw JSONException.
     */
    fun parseTracks(array: JSONArray): ArrayList<TrackItem> = parseTracks(this, array)

    fun parseAlbums(array: JSONArray): ArrayList<AlbumItem> = parseAlbums(this, array)

    /**
     * The Result comes straight from the task via run; the value is Unit, so callers only inspect
     * success or the carried exception.
     */
    @JvmName("login")
    suspend fun login(username: String, password: String): Result<Unit> = run(AuthSuspendTask(username, password, this, null))

    /**
     * Same task class as login but through a different constructor with a trailing 2; the success
     * value is a list of string pairs.
     */
    @JvmName("webSso")
    suspend fun webSso(username: String): Result<List<Pair<String, String>>> = run(AuthSuspendTask(username, this, null, 2))

    /**
     * confirm is handed to the task unchanged; this method compares nothing itself.
     */
    @JvmName("register")
    suspend fun register(username: String, password: String, confirm: String): Result<Unit> =
        run(RegisterSuspendTask(username, password, confirm, this, null))

    @JvmName("checkUsername")
    suspend fun checkUsername(username: String): Result<Unit> = run(o_2(username, this, null, 5))

    @JvmName("createPlaylist")
    suspend fun createPlaylist(title: String, isPublic: Boolean): Result<Int> =
        run(CreatePlaylistTask(title, isPublic, this, null))

    /**
     * MusicApiContinuation serves many operations with the same argument shape (an id, this, null)
     * and differs only by the trailing integer: 0 album detail, 1 album tracks, 2 and 3 album
     * favorite add and remove, 4 and 10 playlist favorite and unfavorite, 5 latest free albums, 6
     * playlist info, 7 playlist tracks, 8 download URL, 9 play URL. Keep each integer paired with
     * its operation when editing.
     */
    @JvmName("addAlbumFavorite")
    suspend fun addAlbumFavorite(albumId: Int): Result<Unit> = run(MusicApiContinuation(albumId, this, null, 2))

    @JvmName("removeAlbumFavorite")
    suspend fun removeAlbumFavorite(albumId: Int): Result<Unit> = run(MusicApiContinuation(albumId, this, null, 3))

    /**
     * The five-argument ApiRequestCoroutine differs across the paged fetches only by its third
     * argument: 1 album page, 2 favorite albums, 3 favorite playlists, 4 playlist page; offset and
     * limit pass through unchanged.
     */
    @JvmName("fetchFavAlbums")
    suspend fun fetchFavAlbums(offset: Int, limit: Int): Result<List<AlbumItem>> =
        run(ApiRequestCoroutine(offset, limit, 2, null, this))

    @JvmName("getAlbumDetail")
    suspend fun getAlbumDetail(albumId: Int): Result<Album> = run(MusicApiContinuation(albumId, this, null, 0))

    @JvmName("favorite")
    suspend fun favorite(playlistId: Int): Result<Unit> = run(MusicApiContinuation(playlistId, this, null, 4))

    /**
     * limit travels in the first slot, where the other MusicApiContinuation calls put an id.
     */
    @JvmName("fetchLatestFreeAlbums")
    suspend fun fetchLatestFreeAlbums(limit: Int): Result<List<AlbumItem>> = run(MusicApiContinuation(limit, this, null, 5))

    /**
     * UserDataLoader is likewise shared and told apart by its last integer: 0 here, 1 for
     * getUserPlaylists, 2 for fetchMembership.
     */
    @JvmName("getGenres")
    suspend fun getGenres(): Result<List<PlaylistItem>> = run(UserDataLoader(this, null, 0))

    @JvmName("fetchFavPlaylists")
    suspend fun fetchFavPlaylists(offset: Int, limit: Int): Result<List<PlaylistItem2>> =
        run(ApiRequestCoroutine(offset, limit, 3, null, this))

    @JvmName("getUserPlaylists")
    suspend fun getUserPlaylists(): Result<List<PlaylistItem2>> = run(UserDataLoader(this, null, 1))

    @JvmName("fetchPlaylistInfo")
    suspend fun fetchPlaylistInfo(playlistId: Int): Result<Playlist> =
        run(MusicApiContinuation(playlistId, this, null, 6))

    @JvmName("fetchPlaylistPage")
    suspend fun fetchPlaylistPage(offset: Int, limit: Int): Result<List<PlaylistItem2>> =
        run(ApiRequestCoroutine(offset, limit, 4, null, this))

    @JvmName("loadPlaylistTracks")
    suspend fun loadPlaylistTracks(playlistId: Int): Result<List<TrackItem>> =
        run(MusicApiContinuation(playlistId, this, null, 7))

    /**
     * Runs the two requests one after the other, not in parallel; getOrThrow rethrows the first
     * failure inside runCatching, so a failed info call skips the tracks call and its exception
     * becomes the result.
     */
    @JvmName("playlistDetail")
    suspend fun playlistDetail(playlistId: Int): Result<PlaylistDetail> = runCatching {
        val info = fetchPlaylistInfo(playlistId).getOrThrow()
        val tracks = loadPlaylistTracks(playlistId).getOrThrow()
        // isFav is an integer; any non-zero value, such as 1, gives favorited true, and 0 gives
        // false.
        PlaylistDetail(info.title, info.cover, info.isFav != 0, info.favCount, tracks)
    }

    @JvmName("fetchMembership")
    suspend fun fetchMembership(): Result<Unit> = run(UserDataLoader(this, null, 2))

    @JvmName("reportStats")
    suspend fun reportStats(isLogin: Boolean): Result<Unit> = run(ReportStatsCoroutine(this, isLogin, null))

    /**
     * Each result category keeps its own offset while all share one limit; SearchTask takes limit
     * before the three offsets, unlike this method's parameter order.
     */
    @JvmName("fetchFiltered")
    suspend fun fetchFiltered(
        query: String,
        type: String,
        trackOffset: Int,
        albumOffset: Int,
        playlistOffset: Int,
        limit: Int
    ): Result<SearchResult> = run(SearchTask(this, query, type, limit, trackOffset, albumOffset, playlistOffset, null))

    @JvmName("fetchDownloadUrl")
    suspend fun fetchDownloadUrl(musicId: Int): Result<String> = run(MusicApiContinuation(musicId, this, null, 8))

    @JvmName("fetchPlayUrl")
    suspend fun fetchPlayUrl(musicId: Int): Result<String> = run(MusicApiContinuation(musicId, this, null, 9))

    @JvmName("unfavorite")
    suspend fun unfavorite(playlistId: Int): Result<Unit> = run(MusicApiContinuation(playlistId, this, null, 10))

    /**
     * Uses the four-argument ApiRequestCoroutine form, with trackId in the last slot instead of a
     * selector in the third.
     */
    @JvmName("addTrackToPlaylist")
    suspend fun addTrackToPlaylist(playlistId: Int, trackId: Int): Result<Unit> =
        run(ApiRequestCoroutine(playlistId, this, null, trackId))

    @JvmName("fetchAlbumPage")
    suspend fun fetchAlbumPage(offset: Int, limit: Int): Result<List<AlbumItem>> =
        run(ApiRequestCoroutine(offset, limit, 1, null, this))

    /**
     * Unlike most operations this one builds and sends its request inline, and the try covers the
     * whole body, so URL, network, JSON and status errors all come back as Result.failure rather
     * than being thrown.
     */
    @JvmName("fetchTrackPage")
    suspend fun fetchTrackPage(
        type: String,
        offset: Int,
        limit: Int
    ): Result<List<TrackItem>> = withContext(Dispatchers.IO) { try {
        // addQueryParameter encodes each value; with type "hot", offset 20 and limit 10 the URL
        // gains type=hot&offset=20&limit=10 after the action parameter.
        val url = apiUrl("track_list").toHttpUrl().newBuilder()
            .addQueryParameter("type", type)
            .addQueryParameter("offset", offset.toString())
            .addQueryParameter("limit", limit.toString())
            .build()
        // The Authorization header is set even without a token, in which case its value is the
        // empty string from authHeader.
        val request = Request.Builder()
            .url(url)
            .get()
            .header("Authorization", authHeader())
            .build()
        // execute blocks the current thread, which is why the whole body runs inside
        // withContext(Dispatchers.IO).
        val response = httpClient.value.newCall(request).execute()
        // A missing body becomes the empty string, which JSONObject rejects with a JSONException;
        // the HTTP status code is never checked, only the JSON status field below.
        val json = JSONObject(response.body?.string().orEmpty())

        // Only the exact string "success" passes; a missing status reads as an empty string and
        // fails, and the thrown message is the server's message or the fallback text.
        if (json.optString("status") != "success") {
            throw IllegalStateException(json.optString("message", "加载失败"))
        }

        // A missing or non-array data field yields an empty list and still counts as success.
        val dataArray = json.optJSONArray("data") ?: JSONArray()
        Result.success(parseTracks(dataArray))
    } catch (e: Throwable) {
        Result.failure(e)
    } }

    @JvmName("fetchGenreAlbumPage")
    suspend fun fetchGenreAlbumPage(
        genreId: Int,
        offset: Int,
        limit: Int
    ): Result<List<AlbumItem>> = withContext(Dispatchers.IO) {
        // runCatching plays the role of the try/catch in fetchTrackPage; the request, header and
        // checks match it, with genre_id in place of type.
        runCatching {
            val url = apiUrl("genre_album_list")
            val httpUrl = url.toHttpUrl().newBuilder()
                .addQueryParameter("genre_id", genreId.toString())
                .addQueryParameter("offset", offset.toString())
                .addQueryParameter("limit", limit.toString())
                .build()
            val request = Request.Builder()
                .url(httpUrl)
                .get()
                .header("Authorization", authHeader())
                .build()
            // A null body becomes the empty string and fails in the JSONObject constructor, which
            // runCatching turns into a failure.
            val body = httpClient.value.newCall(request).execute().body?.string().orEmpty()
            val json = JSONObject(body)
            if (json.optString("status") != "success") {
                throw IllegalStateException(json.optString("message", "加载失败"))
            }
            val items = json.optJSONArray("data") ?: JSONArray()
            // The parsed list is the success value; a JSONException from a bad element is captured
            // as failure.
            parseAlbums(items)
        }
    }

    @JvmName("getAlbumTracks")
    suspend fun getAlbumTracks(albumId: Int): Result<List<TrackItem>> = run(MusicApiContinuation(albumId, this, null, 1))

    /**
     * Static helpers that take the repository explicitly; apiUrl and endpointUrl forward to
     * buildUrl, and authHeader and authorizationHeader forward to getAuthHeader, so changes to URL
     * or header behaviour belong in those two.
     */
    companion object {
        @JvmStatic
        fun buildUrl(repository: MusicRepository, action: String): String {
            // The base address is parsed on each call; addQueryParameter then percent-encodes
            // action, so a value containing & or spaces stays a single parameter.
            val url = "https://audio.example/api/mobile.php".toHttpUrl()
            return url.newBuilder().addQueryParameter("action", action).build().toString()
        }

        @JvmStatic
        fun apiUrl(repository: MusicRepository, action: String): String = buildUrl(repository, action)

        @JvmStatic
        fun endpointUrl(repository: MusicRepository, action: String): String = buildUrl(repository, action)

        @JvmStatic
        fun getAuthHeader(repository: MusicRepository): String {
            // A missing entry and a stored null both become the empty string.
            val token = repository.authStore.prefs.getString("access_token", "") ?: ""
            // isBlank also treats a whitespace-only token as absent, so no bare "Bearer " prefix
            // is produced.
            if (token.isBlank()) return ""
            return "Bearer $token"
        }

        @JvmStatic
        fun authHeader(repository: MusicRepository): String = getAuthHeader(repository)

        @JvmStatic
        fun authorizationHeader(repository: MusicRepository): String = getAuthHeader(repository)

        @JvmStatic
        @Throws(JSONException::class)
        fun parseAlbums(repository: MusicRepository, array: JSONArray): ArrayList<AlbumItem> {
            val result = ArrayList<AlbumItem>()
            val length = array.length()
            for (index in 0 until length) {
                val item = array.getJSONObject(index)
                val id = item.optInt("id")
                val name = item.optString("name")
                val trackCount = item.optInt("track_count")
                val cover = item.optString("cover")
                // access_tj wins when present, otherwise tj, otherwise 0: {"tj":1} gives 1, and
                // {"access_tj":0,"tj":1} gives 0.
                val canAccess = item.optInt("access_tj", item.optInt("tj", 0))
                // The constructor order is id, trackCount, canAccess, name, cover, not the order
                // the fields are read.
                result.add(AlbumItem(id, trackCount, canAccess, name, cover))
            }
            return result
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun parsePlaylists(repository: MusicRepository, array: JSONArray): ArrayList<PlaylistItem2> {
            val result = ArrayList<PlaylistItem2>()
            val length = array.length()
            for (index in 0 until length) {
                val item = array.getJSONObject(index)
                val id = item.optInt("id")
                val title = item.optString("title")
                val songCount = item.optInt("track_count")
                val favCount = item.optInt("fav_count")
                val cover = item.optString("cover")
                result.add(PlaylistItem2(id, songCount, favCount, title, cover))
            }
            return result
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun parseTracks(repository: MusicRepository, array: JSONArray): ArrayList<TrackItem> {
            val result = ArrayList<TrackItem>()
            val length = array.length()
            for (index in 0 until length) {
                val item = array.getJSONObject(index)
                val id = item.optInt("id")
                val title = item.optString("title")
                val artist = item.optString("artist")
                val duration = item.optInt("duration")
                // The hits field is stored as heat.
                val heat = item.optInt("hits")
                val cover = item.optString("cover")
                // Same access_tj, then tj, then 0 fallback as in parseAlbums.
                val canAccess = item.optInt("access_tj", item.optInt("tj", 0))
                // TrackItem takes the integers (id, duration, heat, canAccess) before the strings
                // (title, artist, cover).
                result.add(TrackItem(id, duration, heat, canAccess, title, artist, cover))
            }
            return result
        }
    }
}
