/*
 * Keeps one app-wide MediaController connected to PlaybackService and drives it from lists of
 * TrackItem, publishing a PlaybackState snapshot through a StateFlow and user messages through a
 * SharedFlow. init must run first: it stores the application context, loads the saved play mode
 * and starts the controller connection, and requireContext throws until it has run. playTrack and
 * playQueue go through setQueue, which checks login and each track's level, picks a playable start
 * index, builds media items, starts playback and then calls restoreState, which launches a
 * RestoreSessionTask on IO for the current track. playUrl is the one-item path where content and
 * file URIs skip the login and level checks. queue, playMode, the pending source fields and
 * controller are shared by every path, and queue must match the controller's item list for index
 * lookups to hold.
 */
package app.playback2

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import app.model.TrackItem
import app.playback.AuthStore
import com.selvemex.ting.appnew.playback.PlaybackService
import keystore.KeyStoreHelper
import secureprefs.EncryptedPreferences
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

object PlaybackManager {
    /**
     * Set once by init from the application context; while null, requireContext throws and
     * isLoggedIn and restoreState return early.
     */
    @JvmStatic
    var appContext: Context? = null
        private set
    /**
     * Filled by connectController on its first successful connection and reused by every later
     * play call.
     */
    @JvmField
    var controller: MediaController? = null

    /**
     * Mirrors the item list handed to the controller, so a controller index maps straight to a
     * TrackItem in publishState, restoreState and checkCurrentTrackPermission.
     */
    @JvmField
    var queue: List<TrackItem> = emptyList()
    /**
     * Loaded from preferences in init and pushed to the controller by applyPlayMode before each
     * new item list.
     */
    @JvmField
    var playMode: PlayMode = PlayMode.SEQUENCE
    @JvmField
    var playWhenReady: Boolean? = null
    @JvmField
    var navigationHidden: Boolean = false
    private var resetPosition: Boolean = false
    /**
     * Source type and id from the last setQueue call; restoreState runs only when both are set and
     * the id is above 0, and playUrl clears them.
     */
    private var pendingMediaType: String? = null
    private var pendingTrackId: Int = 0

    @JvmField
    var loadJob: Job? = null
    @JvmField
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Starts as an empty snapshot: no track, index -1, queue size 0.
     */
    private val state = MutableStateFlow(
        snapshot(
            hasTrack = false,
            title = "",
            artist = "",
            url = "",
            isPlaying = false,
            isLoading = false,
            mode = playMode,
            currentIndex = -1,
            queueSize = 0
        )
    )
    @JvmField
    val stateFlow: StateFlow<PlaybackState> = state.asStateFlow()
    /**
     * With room in the 8-slot buffer tryEmit succeeds without suspending; with no collector the
     * message is simply lost.
     */
    @JvmField
    val messages = MutableSharedFlow<String>(extraBufferCapacity = 8)
    val playbackStateFlow: SharedFlow<String> = messages.asSharedFlow()
    val playbackState: StateFlow<PlaybackState> get() = stateFlow
    val player: Player? get() = controller
    private var lastActionTime = 0L

    /** Skips to the next playable track when the current one needs a higher user level. */
    @JvmStatic
    fun checkCurrentTrackPermission() {
        val controller = controller ?: return
        val index = controller.currentMediaItemIndex
        // Guards against a controller index that the current queue does not cover.
        if (index < 0 || index >= queue.size) return
        val track = queue[index]
        if (AuthStore(requireContext()).canPlay(track.level)) return
        val now = System.currentTimeMillis()
        // Ignore repeated checks within a short interval
        if (now - lastActionTime < 800L) return
        lastActionTime = now
        val nextIndex = index + 1
        // The search starts after the current track and wraps to 0 past the end; with 5 tracks at
        // index 4 it starts at 0, and if only track 4 passes, findPlayableIndex comes back to 4,
        // which counts as no alternative.
        val targetIndex = findPlayableIndex(if (nextIndex > queue.lastIndex) 0 else nextIndex, queue)
        messages.tryEmit("权限不足，请升级用户等级！")
        // Only a different playable index is seeked to; otherwise playback stops and the snapshot
        // is published as not playing.
        if (targetIndex >= 0 && targetIndex != index) {
            controller.seekToDefaultPosition(targetIndex)
            controller.play()
            publishState(null)
            return
        }
        controller.stop()
        publishState(false)
    }

    @JvmStatic
    fun release() {
        // Cancels any pending load job, then triggers the session restore for the current track.
        loadJob?.cancel()
        loadJob = null
        restoreState()
    }

    fun init(context: Context) {
        // Repeat calls return at once, so the mode load and the connection attempt happen once per
        // process.
        if (appContext != null) return
        appContext = context.applicationContext
        val sp = requireContext().getSharedPreferences("appnew_playback", 0)
        val stored = sp.getString("mode", PlayMode.SEQUENCE.name) ?: PlayMode.SEQUENCE.name
        // An unknown stored name falls back to SEQUENCE instead of throwing.
        playMode = runCatching { PlayMode.valueOf(stored) }.getOrDefault(PlayMode.SEQUENCE)
        scope.launch {
            // A failed connection is swallowed here and the state is still published; later play
            // calls try connectController again.
            runCatching { connectController() }
            publishState(null)
        }
        // Publishes at once so collectors see the loaded play mode before the connection
        // completes.
        publishState(null)
    }

    fun prepare(context: Context) = init(context)

    @JvmName("playTrack")
    suspend fun playTrack(track: TrackItem): Result<Unit> {
        val id = track.id
        // A single track goes through the queue path with "track" as its media type and its own
        // id, so restoreState can run for it.
        return playQueue(listOf(track), 0, null, "track", id, 0L)
    }

    suspend fun playQueue(
        tracks: List<TrackItem>,
        startIndex: Int = 0,
        playWhenReady: Boolean? = null,
        source: String? = null,
        sourceId: Int? = null,
        startPositionMs: Long = 0L
    ): Result<Unit> {
        return setQueue(tracks, startIndex, playWhenReady, source, sourceId, startPositionMs)
    }

    @JvmName("playUrl")
    suspend fun playUrl(track: TrackItem, url: String, resetPosition: Boolean): Result<Unit> {
        if (url.isBlank()) {
            return Result.failure(IllegalArgumentException("播放地址为空"))
        }
        val context = requireContext()
        val uri = runCatching { Uri.parse(url) }.getOrNull()
        // Only content and file schemes count as local; a null parse result is treated as remote.
        val isLocal = uri?.scheme == "content" || uri?.scheme == "file"
        // Remote addresses need a login and a high enough level; local ones skip both checks.
        if (!isLocal) {
            if (!isLoggedIn()) {
                return Result.failure(IllegalStateException("未登录"))
            }
        }
        if (!isLocal) {
            val allowed = AuthStore(context).canPlay(track.level)
            if (!allowed) {
                return Result.failure(IllegalStateException("权限不足，请升级用户等级！"))
            }
        }
        context.startService(Intent(context, PlaybackService::class.java))
        // queue holds just this track so index 0 maps to it; the pending source fields are
        // cleared, so restoreState does nothing after URL playback.
        queue = listOf(track)
        playWhenReady = null
        this.resetPosition = resetPosition
        pendingMediaType = null
        pendingTrackId = 0
        return runCatching {
            val controller = connectController()
            val mediaItem = buildMediaItemFromUri(track, url)
            applyPlayMode(controller)
            controller.setMediaItems(listOf(mediaItem), 0, 0L)
            controller.prepare()
            controller.play()
            publishState(null)
        }
    }

    private fun requireContext(): Context {
        return appContext ?: throw IllegalStateException("PlaybackManager 未初始化")
    }

    /**
     * Returns the cached controller, or builds one against PlaybackService and suspends until the
     * future completes on the main executor.
     */
    suspend fun connectController(): MediaController {
        val existing = controller
        if (existing != null) return existing
        val context = requireContext()
        return suspendCancellableCoroutine { continuation ->
            val serviceName = ComponentName(context, PlaybackService::class.java)
            val token = SessionToken(context, serviceName)
            val future = MediaController.Builder(context, token).buildAsync()
            future.addListener({
                try {
                    val connected = future.get()
                    // A connection that another call finished first is kept; this one is released.
                    controller?.let { connected.release(); continuation.resume(it); return@addListener }
                    controller = connected
                    // The event listener is attached only to the controller that is kept.
                    connected.addListener(PlayerEventListener())
                    continuation.resume(connected)
                } catch (err: Exception) {
                    continuation.resumeWithException(err)
                }
            }, ContextCompat.getMainExecutor(context))
            // Cancelling the waiting coroutine cancels the pending build.
            continuation.invokeOnCancellation {
                future.cancel(true)
            }
        }
    }

    @JvmName("setQueue")
    suspend fun setQueue(
        tracks: List<TrackItem>,
        index: Int,
        playWhenReady: Boolean?,
        mediaType: String?,
        trackId: Int?,
        startPositionMs: Long
    ): Result<Unit> {
        // An empty list or an out-of-range start index fails before any shared field is touched.
        if (tracks.isEmpty() || index !in tracks.indices) {
            return Result.failure(IllegalArgumentException("队列为空"))
        }
        val startIndex = index
        val context = requireContext()
        if (!isLoggedIn()) {
            return Result.failure(IllegalStateException("未登录"))
        }
        // A locked start track moves playback to the next playable one, wrapping round, with a
        // message; if no track is playable the call fails.
        val targetIndex = findPlayableIndex(startIndex, tracks)
        if (targetIndex == -1) {
            return Result.failure(IllegalStateException("权限不足，请升级用户等级！"))
        }
        if (targetIndex != startIndex) {
            messages.tryEmit("权限不足，请升级用户等级！")
        }
        context.startService(Intent(context, PlaybackService::class.java))
        queue = tracks
        this.playWhenReady = playWhenReady
        this.resetPosition = false
        pendingMediaType = mediaType
        pendingTrackId = trackId ?: 0
        return runCatching {
            val controller = connectController()
            val mediaItems = tracks.map { buildMediaItem(it) }
            applyPlayMode(controller)
            // Negative positions become 0, and the position applies only when the requested track
            // is itself playable: start 2 at 30000 ms with track 2 locked and 3 open starts track
            // 3 at 0.
            val startPosition = if (startPositionMs < 0L) 0L else startPositionMs
            controller.setMediaItems(mediaItems, targetIndex, if (targetIndex == startIndex) startPosition else 0L)
            controller.prepare()
            controller.play()
            publishState(null)
            // Runs after setMediaItems so restoreState reads the new current index and position.
            restoreState()
        }
    }

    @JvmStatic
    fun restoreState() {
        // Each guard returns quietly: no context, no pending type, an id of 0 or less, no
        // controller, an index outside queue, or no login.
        val context = appContext ?: return
        val mediaType = pendingMediaType ?: return
        val trackId = pendingTrackId.takeIf { it > 0 } ?: return
        val controller = controller ?: return
        val index = controller.currentMediaItemIndex
        val track = queue.getOrNull(index) ?: return
        // A negative position is sent as 0.
        val resumePosition = controller.currentPosition.takeIf { it >= 0 } ?: 0L
        val loggedIn = isLoggedIn()
        if (!loggedIn) return
        // The restore work runs on the IO dispatcher with the current track and its position.
        scope.launch(Dispatchers.IO, block = RestoreSessionTask(context, mediaType, trackId, track, resumePosition, null) as suspend CoroutineScope.() -> Unit)
    }

    @JvmStatic
    fun applyPlayMode(controller: MediaController) {
        // SEQUENCE and SHUFFLE both loop the whole list, differing only in shuffle; REPEAT_ONE
        // loops the current item with shuffle off.
        when (playMode) {
            PlayMode.SEQUENCE -> {
                controller.shuffleModeEnabled = false
                controller.repeatMode = Player.REPEAT_MODE_ALL
            }
            PlayMode.SHUFFLE -> {
                controller.shuffleModeEnabled = true
                controller.repeatMode = Player.REPEAT_MODE_ALL
            }
            PlayMode.REPEAT_ONE -> {
                controller.shuffleModeEnabled = false
                controller.repeatMode = Player.REPEAT_MODE_ONE
            }
        }
    }

    /** A session needs an access token and a device id; a missing device id is generated and stored. */
    private fun isLoggedIn(): Boolean {
        val context = appContext ?: return false
        val preferences = getAuthStore(context)
        val token = preferences.getString("access_token", "") ?: ""
        if (token.isBlank()) return false
        // A missing device id is created and saved as part of the check, so later checks read the
        // same id.
        var deviceId = preferences.getString("device_id", "") ?: ""
        if (deviceId.isBlank()) {
            deviceId = UUID.randomUUID().toString()
            preferences.edit().putString("device_id", deviceId).apply()
        }
        return deviceId.isNotBlank()
    }

    private fun getAuthStore(context: Context): SharedPreferences {
        // When the key store or the encrypted preferences cannot be set up, the plain preferences
        // file is read instead.
        return runCatching {
            val helper = KeyStoreHelper(context)
            helper.prepare()
            EncryptedPreferences.create(context, helper.getKey())
        }.getOrElse {
            context.getSharedPreferences("auth_store_plain", 0)
        }
    }

    /**
     * Scans from start to the end, then from 0 up to start, returning the first index AuthStore
     * allows, or -1; with size 4, start 2 and only track 0 allowed, it checks 2, 3, then 0 and
     * returns 0.
     */
    private fun findPlayableIndex(startIndex: Int, queue: List<TrackItem>): Int {
        val queueSize = queue.size
        if (queueSize == 0) return -1
        // A start past the end is clamped to the last index.
        val start = startIndex.coerceAtMost(queueSize - 1)
        for (i in start until queueSize) {
            val item = queue[i]
            if (AuthStore(requireContext()).canPlay(item.level)) return i
        }
        for (i in 0 until start) {
            val item = queue[i]
            if (AuthStore(requireContext()).canPlay(item.level)) return i
        }
        return -1
    }

    private fun buildMediaItem(track: TrackItem): MediaItem {
        // The track's url is its cover, used only as artwork; http addresses pass through, other
        // paths are joined to getBaseUrl with exactly one slash, so "/img/a.jpg" becomes the base
        // plus "/img/a.jpg".
        val url = track.url.trim()
        val finalUrl = when {
            url.isEmpty() -> null
            url.startsWith("http") -> url
            else -> {
                val path = url.trimStart('/')
                val base = getBaseUrl().trimEnd('/')
                "$base/$path"
            }
        }
        val metadata = MediaMetadata.Builder()
            .setTitle(track.title)
            .setArtist(track.artist)
            .setArtworkUri(finalUrl?.let { runCatching { Uri.parse(it) }.getOrNull() })
            .build()
        // The playable URI is a custom-scheme address carrying only the track id, typed as HLS,
        // with a cache key per id so the same id reuses one cache entry.
        return MediaItem.Builder()
            .setMediaId(track.id.toString())
            .setUri("exampleapp://track?id=${track.id}")
            .setCustomCacheKey("track_${track.id}")
            .setMimeType("application/x-mpegURL")
            .setMediaMetadata(metadata)
            .build()
    }

    private fun buildMediaItemFromUri(track: TrackItem, url: String): MediaItem {
        val finalUrl = track.url.trim().let { raw ->
            if (raw.isEmpty()) null else if (raw.startsWith("http")) raw else {
                val path = raw.trimStart('/')
                val base = getBaseUrl().trimEnd('/')
                "$base/$path"
            }
        }
        val metadata = MediaMetadata.Builder()
            .setTitle(track.title)
            .setArtist(track.artist)
            .setArtworkUri(finalUrl?.let { runCatching { Uri.parse(it) }.getOrNull() })
            .build()
        val context = requireContext()
        val uri = runCatching { Uri.parse(url) }.getOrNull()
        val isLocal = (uri?.scheme ?: "") == "content" || (uri?.scheme ?: "") == "file"
        // Remote URLs get the per-track cache key and the HLS type; local ones get no cache key
        // and the type the content resolver reports, or null when blank or unknown, leaving the
        // player to detect it.
        val cacheKey = if (isLocal) null else "track_${track.id}"
        val mimeType = if (!isLocal) "application/x-mpegURL" else {
            uri?.let { runCatching { context.contentResolver.getType(it) }.getOrNull() }?.takeIf { it.isNotBlank() }
        }
        return MediaItem.Builder()
            .setMediaId(track.id.toString())
            .setUri(uri ?: Uri.EMPTY)
            .setCustomCacheKey(cacheKey)
            .setMimeType(mimeType)
            .setMediaMetadata(metadata)
            .build()
    }

    @JvmStatic
    fun publishState(isPlayingOverride: Boolean?) {
        val controller = controller
        // An explicit override wins; null reads isPlaying from the controller, or false with no
        // controller.
        val isPlaying = isPlayingOverride ?: (controller?.isPlaying ?: false)
        val index = controller?.currentMediaItemIndex ?: -1
        // An index outside queue gives hasTrack false and blank text, but currentIndex still
        // reports that index.
        val current = if (index in queue.indices) queue[index] else null
        state.value = snapshot(
            hasTrack = current != null,
            title = current?.title ?: "",
            artist = current?.artist ?: "",
            url = current?.url ?: "",
            isPlaying = isPlaying,
            isLoading = controller?.playbackState == Player.STATE_BUFFERING,
            mode = playMode,
            currentIndex = index,
            queueSize = queue.size
        )
    }
}

// TrackItem's names for the access level and the cover address.
private val TrackItem.level: Int get() = accessTj
private val TrackItem.url: String get() = cover

// PlaybackState is a Java class, whose constructor takes no named arguments; the calls above come here.
private fun snapshot(
    hasTrack: Boolean, title: String, artist: String, url: String, isPlaying: Boolean, isLoading: Boolean,
    mode: PlayMode, currentIndex: Int, queueSize: Int
): PlaybackState = PlaybackState(hasTrack, title, artist, url, isPlaying, isLoading, mode, currentIndex, queueSize)

// The base address for relative cover paths (blank).
private fun getBaseUrl(): String = ""
