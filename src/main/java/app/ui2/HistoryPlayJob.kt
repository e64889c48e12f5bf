/*
 * Replays an entry from the play history: fetches the album or playlist tracks through the
 * repository, picks where to resume, loads that queue into PlaybackManager and opens the player
 * screen. Both paths report a failed load, an empty track list or a failed queue with a short
 * message dialog. Every path, including early returns and thrown exceptions, ends in
 * finishEditing(false) through the finally block.
 */
package app.ui2

import app.playback.PlayHistoryItem
import android.content.Intent
import com.selvemex.ting.appnew.ui.PlayHistoryActivity
import com.selvemex.ting.appnew.ui.PlayerActivity
import app.model.TrackItem
import app.playback2.PlaybackManager
import s5.MusicRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class HistoryPlayJob(private val activity: PlayHistoryActivity, private val item: PlayHistoryItem, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    // The shape the Java callers use: kind 0 plays an album from history, 1 a playlist.
    constructor(activity: PlayHistoryActivity, item: PlayHistoryItem, continuation: Continuation<*>?, kind: Int) :
        this(activity, item, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        // Any kind other than 0, not only 1, takes the playlist path.
        if (kind == 0) playAlbum(activity, item) else playPlaylist(activity, item)
    }

    suspend fun playAlbum(activity: PlayHistoryActivity, it: PlayHistoryItem) {
        try {
            val result = MusicRepository(activity).getAlbumTracks(it.id)
            if (result.isFailure) {
                MessageDialogs.show(
                    activity,
                    result.exceptionOrNull()?.message ?: "加载失败",
                    1600
                )
                return
            }

            val tracks: List<TrackItem> = result.getOrNull() ?: emptyList()
            if (tracks.isEmpty()) {
                MessageDialogs.show(activity, "专辑暂无曲目", 1600)
                return
            }
            // A lastTrackId of 0 or below means no saved track and skips the search. Example:
            // lastTrackId 42 sitting third in the list gives foundIndex 2, so play starts at index
            // 2 from lastPosMs.
            val foundIndex = if (it.lastTrackId > 0) {
                tracks.indexOfFirst { t -> t.id == it.lastTrackId }
            } else -1
            // No saved track, or one no longer in the list, falls back to index 0.
            val startIndex = if (foundIndex < 0) 0 else foundIndex
            // The saved position is used only when the saved track was found, so a stale offset is
            // never applied to the fallback track, which starts at 0 ms.
            val startPos = if (foundIndex >= 0) it.lastPosMs else 0L
            PlaybackManager.init(activity)
            // The queue is tagged "album" with the history entry's id, where playPlaylist passes
            // "playlist".
            val playResult = PlaybackManager.setQueue(tracks, startIndex, null, "album", it.id, startPos)
            if (playResult.isSuccess) {
                activity.startActivity(Intent(activity, PlayerActivity::class.java))
            } else {
                MessageDialogs.show(activity, playResult.exceptionOrNull()?.message ?: "播放失败", 1600)
            }
        } finally {
            activity.finishEditing(false)
        }
    }

    suspend fun playPlaylist(activity: PlayHistoryActivity, it: PlayHistoryItem) {
        try {
            val result = MusicRepository(activity).loadPlaylistTracks(it.id)
            if (result.isFailure) {
                MessageDialogs.show(
                    activity,
                    result.exceptionOrNull()?.message ?: "加载失败",
                    1600
                )
                return
            }

            val tracks: List<TrackItem> = result.getOrNull() ?: emptyList()
            if (tracks.isEmpty()) {
                MessageDialogs.show(activity, "戏单暂无曲目", 1600)
                return
            }
            // Same resume rule as playAlbum: a track found by id resumes at lastPosMs, otherwise
            // play starts at index 0 from 0 ms.
            val foundIndex = if (it.lastTrackId > 0) {
                tracks.indexOfFirst { t -> t.id == it.lastTrackId }
            } else -1
            val startIndex = if (foundIndex < 0) 0 else foundIndex
            val startPos = if (foundIndex >= 0) it.lastPosMs else 0L
            PlaybackManager.init(activity)
            val playResult = PlaybackManager.setQueue(tracks, startIndex, null, "playlist", it.id, startPos)
            if (playResult.isSuccess) {
                activity.startActivity(Intent(activity, PlayerActivity::class.java))
            } else {
                MessageDialogs.show(activity, playResult.exceptionOrNull()?.message ?: "播放失败", 1600)
            }
        } finally {
            activity.finishEditing(false)
        }
    }

}
