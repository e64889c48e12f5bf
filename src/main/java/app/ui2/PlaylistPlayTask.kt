package app.ui2

import android.content.Intent
import com.selvemex.ting.appnew.ui.PlayerActivity
import com.selvemex.ting.appnew.ui.PlaylistDetailActivity

class PlaylistPlayTask(
    private val activity: PlaylistDetailActivity,
    private val tracks: List<TrackItem>,
    private val startIndex: Int
) {
    suspend operator fun invoke() {
        PlaybackManager.prepare(activity)
        val res = PlaybackManager.playQueue(
            tracks,
            startIndex,
            activity.playOption,
            "playlist",
            activity.playlistId
        )
        if (res.isSuccess) {
            // History is written only after playback succeeds and only while history is enabled in
            // settings.
            if (activity.historySettings().isEnabled()) {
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
            // The player screen opens only on success; a failure returns early to the toast below.
            activity.startActivity(Intent(activity, PlayerActivity::class.java))
            return
        }
        val message = res.exceptionOrNull()?.message ?: "播放失败"
        ToastUtil.show(activity, message, 1600L)
    }
}
