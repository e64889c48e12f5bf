/*
 * Starts a playlist's tracks playing from a chosen index and passes the activity's play option to
 * playQueue. On success it may record a history entry and then opens PlayerActivity. On failure it
 * shows the error in a dialog for 1600 ms. The body does not use the CoroutineScope argument.
 */
package app.ui2

import android.content.Intent
import com.selvemex.ting.appnew.ui.PlayerActivity
import com.selvemex.ting.appnew.ui.PlaylistDetailActivity
import app.model.TrackItem
import app.playback.PlayHistoryItem
import app.playback.PlayHistoryStore
import app.playback2.PlaybackManager
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class PlaylistPlayTask(
    private val activity: PlaylistDetailActivity,
    private val tracks: List<TrackItem>,
    private val startIndex: Int
) : suspend (CoroutineScope) -> Unit {
    // The shape the Java callers use (row tap kind 0, play all kind 1): the continuation and the kind are not used;
    // both kinds run the same body.
    constructor(activity: PlaylistDetailActivity, tracks: List<TrackItem>, startIndex: Int, continuation: Continuation<*>?, kind: Int) :
        this(activity, tracks, startIndex)

    override suspend operator fun invoke(scope: CoroutineScope) {
        PlaybackManager.prepare(activity)
        // playOption fills playQueue's third parameter positionally. AlbumPlayTask skips that
        // parameter with named arguments, so there it takes its default.
        val res = PlaybackManager.playQueue(
            tracks,
            startIndex,
            activity.playOption,
            "playlist",
            activity.playlistId
        )
        if (res.isSuccess) {
            if (activity.historySettings().isEnabled()) {
                // The history entry uses the track at startIndex, or id 0 when the index is out of
                // range. It is recorded only after playback has started.
                PlayHistoryStore(activity).add(
                    PlayHistoryItem(
                        "playlist",
                        contentId = activity.playlistId,
                        title = activity.playlistTitle,
                        artist = "戏单",
                        artworkUrl = activity.coverUrl,
                        trackId = tracks.getOrNull(startIndex)?.id ?: 0
                    )
                )
            }
            activity.startActivity(Intent(activity, PlayerActivity::class.java))
            return
        }
        val message = res.exceptionOrNull()?.message ?: "播放失败"
        MessageDialogs.show(activity, message, 1600L)
    }
}
