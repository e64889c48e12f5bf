package app.ui2

import android.content.Intent
import com.selvemex.ting.appnew.ui.AlbumDetailActivity
import com.selvemex.ting.appnew.ui.PlayerActivity
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject

class AlbumPlayTask(
    private val activity: AlbumDetailActivity,
    private val tracks: List<TrackItem>,
    private val startIndex: Int
) {
    suspend operator fun invoke() {
        PlaybackManager.prepare(activity)
        // Unlike the playlist path, no play option is passed here, so the queue call uses its own
        // default.
        val res = PlaybackManager.playQueue(
            tracks,
            startIndex,
            source = "album",
            sourceId = activity.albumId
        )
        if (res.isSuccess) {
            if (activity.historySettings().isEnabled()) {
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
            return
        }
        val message = res.exceptionOrNull()?.message ?: "播放失败"
        ToastUtil.show(activity, message, 1600L)
    }

    suspend fun fetchTracks(
        repository: MusicRepository,
        albumId: String,
        offset: Int,
        limit: Int
    ): Result<List<TrackItem>> = try {
        // The album id is sent as the "type" query parameter.
        val url = repository.buildUrl("track_list").toHttpUrl().newBuilder()
            .addQueryParameter("type", albumId)
            .addQueryParameter("offset", offset.toString())
            .addQueryParameter("limit", limit.toString())
            .build()
        val request = Request.Builder()
            .url(url)
            .get()
            .header("Authorization", repository.authHeader())
            .build()
        // execute() blocks the calling thread, so the caller should run this off the main thread.
        val response = repository.httpClient.newCall(request).execute()
        // An empty or missing body becomes "", which JSONObject rejects; the catch below turns
        // that into a failure.
        val json = JSONObject(response.body?.string().orEmpty())

        // Any status other than "success" is a failure, using the server message or a fixed
        // fallback.
        if (json.optString("status") != "success") {
            throw IllegalStateException(json.optString("message", "加载失败"))
        }

        // A missing "data" array parses as an empty list rather than an error.
        val dataArray = json.optJSONArray("data") ?: JSONArray()
        Result.success(repository.parseTracks(dataArray))
    } catch (e: Throwable) {
        Result.failure(e)
    }
}
