/*
 * Runs one of the screens' background bodies behind a single suspend function type, chosen by
 * kind. The bodies are paging loaders for albums, favourite albums, favourite playlists, playlists
 * and tracks; login; playback of a cached or history track; export queuing; saving a playlist's
 * order; the add-to-playlist dialog; and voice recognition for the AI chat. Each body casts first,
 * second and third to the types its kind needs, so arguments in another order fail with
 * ClassCastException. The loaders share paging state on their fragment: page times pageSize gives
 * the offset, and a full page means more may follow. All bodies but recognizeVoice touch views
 * directly, so those kinds need to start on the main thread. recognizeVoice blocks on its upload
 * and posts its UI work through onMain.
 */
package app.task

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.download.CachedTrack
import app.download.TrackCacheStore
import app.playback.PlayHistoryItem
import app.playback2.PlaybackManager
import app.ui2.MessageDialogs
import com.selvemex.ting.appnew.download.ExportAudioWorker
import com.selvemex.ting.appnew.ui.AIChatActivity
import com.selvemex.ting.appnew.ui.AuthActivity
import com.selvemex.ting.appnew.ui.MyCacheActivity
import com.selvemex.ting.appnew.ui.PlayHistoryActivity
import com.selvemex.ting.appnew.ui.PlayerActivity
import app.model.AlbumItem
import app.model.PlaylistItem2
import app.model.TrackItem
import app.ui2.AlbumsFragment
import app.ui2.ContentAdapter
import app.ui2.FavAlbumsFragment
import app.ui2.FavPlaylistsFragment
import app.ui2.PlaylistAdapter
import app.ui2.PlaylistDialogClickListener
import app.ui2.PlaylistsFragment
import app.ui2.TrackAdapter
import app.ui2.TracksFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import androidx.lifecycle.g0_2
import com.selvemex.ting.appnew.ui.PlaylistDetailActivity
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.android.material.snackbar.Snackbar
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import s5.MusicRepository
import app.playback.AuthStore
import app.ui2.RegisterSuspendTask
import app.ui2.VoiceRecognitionTask
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONObject

/**
 * The screens' coroutine bodies that share one class; kind selects the body and first..third are its arguments, in
 * the order the callers pass them.
 */
class CoroutineTask private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?
) : suspend (CoroutineScope) -> Unit {

    /**
     * The three-argument form; continuation fits the callers' call shape and is not stored.
     */
    constructor(first: Any?, second: Any?, third: Any?, continuation: Continuation<*>?, kind: Int) :
        this(kind, first, second, third)

    /**
     * Leaves third null. Of the kinds below, only 12 reads no third; any other kind built this way
     * fails its cast on null.
     */
    constructor(first: Any?, second: Any?, continuation: Continuation<*>?, kind: Int) : this(kind, first, second, null)

    override suspend fun invoke(scope: CoroutineScope) {
        // An unknown kind matches no branch and returns without doing anything.
        when (kind) {
            3 -> recognizeVoice(first as java.io.File, second as AIChatActivity, third as String)
            4 -> loadAlbums(first as MusicRepository, second as AlbumsFragment, third as ContentAdapter)
            6 -> loadFavAlbums(first as MusicRepository, second as FavAlbumsFragment, third as ContentAdapter)
            7 -> loadFavPlaylists(first as MusicRepository, second as FavPlaylistsFragment, third as PlaylistAdapter)
            5 -> login(first as AuthActivity, second as String, third as String)
            9 -> playCached(first as MyCacheActivity, second as TrackItem, third as String)
            11 -> playHistoryTrack(first as PlayHistoryActivity, second as TrackItem, third as PlayHistoryItem)
            12 -> export(first as PlayerActivity, second as TrackItem)
            14 -> saveOrder(first as MusicRepository, second as PlaylistDetailActivity, third as List<Int>)
            15 -> chooseUserPlaylist(first as MusicRepository, second as AppCompatActivity, third as TrackItem)
            16 -> loadPlaylists(first as MusicRepository, second as PlaylistsFragment, third as PlaylistAdapter)
            17 -> loadTracks(first as MusicRepository, second as TracksFragment, third as TrackAdapter)
        }
    }

    // Voice message: the recording goes to the AI voice endpoint (aiapi/voice.php, beside aiapi/chat.php) as a multipart
    // upload; its recognised text replaces the placeholder bubble and is answered (RegisterSuspendTask kind 0), a blank
    // text only resets the voice state (VoiceRecognitionTask 0), and a failure shows "语音识别失败: …" (mode 1).
    private suspend fun recognizeVoice(file: java.io.File, activity: AIChatActivity, placeholderId: String) {
        // The uid is sent both as a form field and in the query string.
        val uid = AuthStore(activity).uid.toString()
        // Any exception from building, sending or parsing, including a non-200 code, ends the body
        // after the error is shown through VoiceRecognitionTask mode 1; the recorded file is left
        // in place.
        val text = try {
            val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("user_id", uid)
                .addFormDataPart("file", file.name, file.asRequestBody("audio/mp4".toMediaType()))
                .build()
            val request = Request.Builder().url("$VOICE_URL?user_id=$uid").post(body).build()
            // execute() blocks the coroutine's thread; use closes the response when the block
            // ends, even if it throws.
            MusicRepository(activity).httpClient.value.newCall(request).execute().use { response ->
                val json = JSONObject(response.body?.string() ?: "")
                // A code other than 200 throws with the server's msg, or "HTTP <status>" when msg
                // is missing (for example HTTP 500), and lands in the catch.
                if (json.optInt("code") != 200) throw IllegalStateException(json.optString("msg", "HTTP " + response.code))
                // A missing text field gives an empty string, which counts as blank below.
                json.optString("text", "")
            }
        } catch (e: Exception) {
            // An exception with no message passes an empty string.
            onMain(VoiceRecognitionTask(activity, e.message ?: "", null, 1))
            return
        }
        // Both outcomes go through onMain, so the UI tasks run on the main dispatcher after the
        // network work.
        onMain(if (text.isBlank()) VoiceRecognitionTask(activity, placeholderId, null, 0) else RegisterSuspendTask(activity, text, "", placeholderId, null))
    }

    /**
     * The offset is page times pageSize: with page 2 and pageSize 20, items 40 to 59 are
     * requested. loading and the progress bar are reset before the result is read, so a failure
     * also ends the loading state.
     */
    private suspend fun loadAlbums(repo: MusicRepository, fragment: AlbumsFragment, adapter: ContentAdapter) {
        val result = repo.fetchAlbumPage(fragment.page * fragment.pageSize, fragment.pageSize)
        fragment.loading = false
        fragment.setProgressVisible(false)
        result.onSuccess { items ->
            adapter.appendItems(items)
            // The page advances only on success, so a retry after a failure asks for the same
            // offset. hasMore stays true only for a full page: 20 of 20 means more may follow, 7
            // means the end.
            fragment.page++
            fragment.hasMore = items.size >= fragment.pageSize
            // Checked after appending, so the empty text appears only when nothing at all is
            // listed. A failure likewise shows its message only on an empty list, leaving earlier
            // pages visible.
            if (adapter.itemCount == 0) fragment.showEmptyText("暂无专辑")
        }.onFailure { if (adapter.itemCount == 0) fragment.showEmptyText(it.message ?: "加载失败") }
    }

    /**
     * Same paging as loadAlbums, without a progress bar or empty text. A failure only toasts, and
     * the toast is skipped once the fragment has no context.
     */
    private suspend fun loadFavAlbums(repo: MusicRepository, fragment: FavAlbumsFragment, adapter: ContentAdapter) {
        val result = repo.fetchFavAlbums(fragment.page * fragment.pageSize, fragment.pageSize)
        fragment.loading = false
        result.onSuccess { items ->
            adapter.appendItems(items)
            fragment.page++
            fragment.hasMore = items.size >= fragment.pageSize
        }.onFailure { toast(fragment.context, it.message ?: "加载失败") }
    }

    /**
     * Favourite playlists follow the same offset, page and hasMore rules as favourite albums.
     */
    private suspend fun loadFavPlaylists(repo: MusicRepository, fragment: FavPlaylistsFragment, adapter: PlaylistAdapter) {
        val result = repo.fetchFavPlaylists(fragment.page * fragment.pageSize, fragment.pageSize)
        fragment.loading = false
        result.onSuccess { items ->
            adapter.appendItems(items)
            fragment.page++
            fragment.hasMore = items.size >= fragment.pageSize
        }.onFailure { toast(fragment.context, it.message ?: "加载失败") }
    }

    /**
     * Same flow as loadAlbums for playlists, including the progress reset, the empty-list text and
     * the failure message shown only on an empty list.
     */
    private suspend fun loadPlaylists(repo: MusicRepository, fragment: PlaylistsFragment, adapter: PlaylistAdapter) {
        val result = repo.fetchPlaylistPage(fragment.page * fragment.pageSize, fragment.pageSize)
        fragment.loading = false
        fragment.setProgressVisible(false)
        result.onSuccess { items ->
            adapter.appendItems(items)
            fragment.page++
            fragment.hasMore = items.size >= fragment.pageSize
            if (adapter.itemCount == 0) fragment.showEmptyText("暂无戏单")
        }.onFailure { if (adapter.itemCount == 0) fragment.showEmptyText(it.message ?: "加载失败") }
    }

    /**
     * Tracks page by pageIndex and always request the "latest" list; items go straight into
     * adapter.tracks, and notifyDataSetChanged redraws the whole list.
     */
    private suspend fun loadTracks(repo: MusicRepository, fragment: TracksFragment, adapter: TrackAdapter) {
        val result = repo.fetchTrackPage("latest", fragment.pageIndex * fragment.pageSize, fragment.pageSize)
        fragment.loading = false
        fragment.setLoading(false)
        result.onSuccess { items ->
            adapter.tracks.addAll(items)
            adapter.notifyDataSetChanged()
            fragment.pageIndex++
            fragment.hasMore = items.size >= fragment.pageSize
            if (adapter.itemCount == 0) fragment.showMessage("暂无单曲")
        }.onFailure { if (adapter.itemCount == 0) fragment.showMessage(it.message ?: "加载失败") }
    }

    // Login: on success the screen closes with RESULT_OK; on failure the button comes back and the message shows.
    private suspend fun login(activity: AuthActivity, username: String, password: String) {
        // Each call builds a fresh MusicRepository; stats are reported only after a successful
        // login.
        val result = MusicRepository(activity).login(username, password)
        if (result.isSuccess) {
            MusicRepository(activity).reportStats(true)
            activity.setResult(Activity.RESULT_OK)
            // The home screen's b0_2 callback does not read this result code; it checks AuthStore
            // before opening the AI chat.
            activity.finish()
        } else {
            (activity.binding.loginButton as View).isEnabled = true
            // The button is re-enabled only on failure, since success finishes the screen; a
            // failure without a message shows the default text.
            MessageDialogs.show(activity, result.exceptionOrNull()?.message ?: "登录失败", 1600L)
        }
    }

    // A cached row plays its saved address; the player screen opens on success.
    private suspend fun playCached(activity: MyCacheActivity, track: TrackItem, url: String) {
        PlaybackManager.init(activity)
        // The player screen opens only on success; otherwise the failure's message, or the
        // default, is shown and the user stays on the cache list.
        val result = PlaybackManager.playUrl(track, url, true)
        if (result.isSuccess) {
            activity.startActivity(Intent(activity, PlayerActivity::class.java))
        } else {
            MessageDialogs.show(activity, result.exceptionOrNull()?.message ?: "播放失败", 1600L)
        }
    }

    // A track from the history plays from its saved position, as HistoryPlayJob does for albums and playlists.
    private suspend fun playHistoryTrack(activity: PlayHistoryActivity, track: TrackItem, item: PlayHistoryItem) {
        // finally makes finishEditing(false) run whether playback starts, fails or throws.
        try {
            PlaybackManager.init(activity)
            // A one-track queue starting at index 0, resumed at the history item's lastPosMs.
            val result = PlaybackManager.setQueue(listOf(track), 0, null, "track", track.id, item.lastPosMs)
            if (result.isSuccess) {
                activity.startActivity(Intent(activity, PlayerActivity::class.java))
            } else {
                MessageDialogs.show(activity, result.exceptionOrNull()?.message ?: "播放失败", 1600L)
            }
        } finally {
            activity.finishEditing(false)
        }
    }

    // The player's action button: the server's download address (members only), a queued cache entry, and the
    // export worker; the button comes back when this ends.
    private suspend fun export(activity: PlayerActivity, track: TrackItem) {
        // The try covers every exit, including the early return below and any exception, so the
        // action button is re-enabled each time.
        try {
            val result = MusicRepository(activity).fetchDownloadUrl(track.id)
            // On failure, getOrElse shows the message and returns from export, so no cache entry
            // or work is created.
            val url = result.getOrElse {
                MessageDialogs.show(activity, it.message ?: "下载失败", 1600L)
                return
            }
            // Saved as queued with progress 0 before the work is enqueued; o_2's removal treats
            // queued entries as cancellable.
            TrackCacheStore(activity).saveTrack(CachedTrack(track.id, track.title, track.artist, track.cover, url, "", "queued", 0))
            val request = OneTimeWorkRequest.Builder(ExportAudioWorker::class.java)
                .setInputData(workDataOf("track_id" to track.id, "title" to track.title, "artist" to track.artist, "download_url" to url))
                .build()
            // KEEP leaves an export already queued or running for this track untouched, so a
            // second tap adds no duplicate work, though the cache entry above is still rewritten
            // as queued. export_<id> is the name o_2 cancels.
            WorkManager.getInstance(activity).enqueueUniqueWork("export_" + track.id, ExistingWorkPolicy.KEEP, request)
            MessageDialogs.show(activity, "已加入缓存", 1600L)
        } finally {
            (activity.binding.actionButton as View).isEnabled = true
        }
    }

    // Save order: the edited track ids go to playlist_set_tracks (g0_2 kind 11); success leaves edit mode.
    @Suppress("UNCHECKED_CAST")
    private suspend fun saveOrder(repo: MusicRepository, activity: PlaylistDetailActivity, trackIds: List<Int>) {
        // The g0_2 body runs on the IO dispatcher with a null continuation, and its return is cast
        // to Result<Unit>; views are touched only after withContext comes back.
        val result = withContext(Dispatchers.IO) { g0_2(trackIds, activity.playlistId, repo).invoke(null) } as Result<Unit>
        // The edit button and progress are restored on both outcomes; only success leaves edit
        // mode.
        activity.binding.editButton.isEnabled = true
        activity.setProgressVisible(false)
        result.onSuccess {
            activity.finishEditing(false)
            Snackbar.make(activity.binding.root, "已保存", Snackbar.LENGTH_SHORT).show()
        }.onFailure { Snackbar.make(activity.binding.root, it.message ?: "保存失败", Snackbar.LENGTH_SHORT).show() }
    }

    // Add to playlist: the user's playlists as a list dialog, with "新建戏单" as the last row.
    private suspend fun chooseUserPlaylist(repo: MusicRepository, activity: AppCompatActivity, track: TrackItem) {
        // A failure toasts and returns, so no dialog opens.
        val result = repo.getUserPlaylists()
        val playlists = result.getOrElse {
            toast(activity, it.message ?: "加载失败")
            return
        }
        // Rows are the playlist titles in the order received plus one extra last row, so index
        // playlists.size is the new-playlist row; the listener gets both lists to tell them apart.
        val rows = ArrayList<String>(playlists.map { it.title })
        rows.add("新建戏单")
        MaterialAlertDialogBuilder(activity)
            .setTitle("添加到戏单")
            .setItems(rows.toTypedArray(), PlaylistDialogClickListener(rows, activity, track, ArrayList<PlaylistItem2>(playlists)))
            .show()
    }

    /**
     * Skips the toast when context is null, as with a fragment that is no longer attached.
     */
    private fun toast(context: android.content.Context?, message: String) {
        if (context != null) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun onMain(task: Any) = withContext(Dispatchers.Main) { launch(block = task as suspend CoroutineScope.() -> Unit) }

    companion object {
        /**
         * recognizeVoice appends user_id to this endpoint's query string.
         */
        private const val VOICE_URL = "https://service.example/aiapi/voice.php"
    }
}
