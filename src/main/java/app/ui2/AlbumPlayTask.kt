/*
 * Starts an album's tracks playing from a chosen index and handles the outcome. On success it may
 * record a history entry and then opens PlayerActivity. On failure it shows the error in a dialog
 * for 1600 ms. The body does not use the CoroutineScope argument.
 */
package app.ui2

import android.content.Intent
import com.selvemex.ting.appnew.ui.AlbumDetailActivity
import com.selvemex.ting.appnew.ui.PlayerActivity
import app.model.TrackItem
import app.playback.PlayHistoryItem
import app.playback.PlayHistoryStore
import app.playback2.PlaybackManager
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject

class AlbumPlayTask(
    private val activity: AlbumDetailActivity,
    private val tracks: List<TrackItem>,
    private val startIndex: Int
) : suspend (CoroutineScope) -> Unit {
    // The shape the Java callers use: the continuation and the kind are not used.
    constructor(activity: AlbumDetailActivity, tracks: List<TrackItem>, startIndex: Int, continuation: Continuation<*>?, kind: Int) :
        this(activity, tracks, startIndex)

    override suspend operator fun invoke(scope: CoroutineScope) {
        PlaybackManager.prepare(activity)
        val res = PlaybackManager.playQueue(
            tracks,
            startIndex,
            source = "album",
            sourceId = activity.albumId
        )
        if (res.isSuccess) {
            if (activity.historySettings().isEnabled()) {
                // History is written only after playQueue succeeds and only when the activity's
                // history setting is on. trackId falls back to 0 when startIndex is out of range,
                // e.g. index 3 on a two-track list.
                PlayHistoryStore(activity).add(
                    PlayHistoryItem(
                        "album",
                        contentId = activity.albumId,
                        title = activity.albumTitle,
                        artist = "专辑",
                        artworkUrl = activity.coverUrl,
                        trackId = tracks.getOrNull(startIndex)?.id ?: 0
                    )
                )
            }
            activity.startActivity(Intent(activity, PlayerActivity::class.java))
            // Returning here keeps the failure dialog below from showing after a successful start.
            return
        }
        val message = res.exceptionOrNull()?.message ?: "播放失败"
        MessageDialogs.show(activity, message, 1600L)
    }
}
