/*
 * Groups suspend helpers that each drive one network call or screen load: a mutex-guarded scope
 * runner, a blocking JSON POST of profile fields, album detail loading, genre loading and account
 * registration. The screen helpers read `Result` values from `MusicRepository`. On failure they
 * show the exception message, or a fixed fallback text, and return early or skip the list update.
 * The helpers write straight into the view bindings, adapters and activity fields passed to them,
 * so they must run where Android allows view access. The class holds no state of its own.
 */
package androidx.lifecycle

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.view.View
import coil.load
import com.google.android.material.snackbar.Snackbar
import com.selvemex.ting.R
import com.selvemex.ting.appnew.ui.AlbumDetailActivity
import com.selvemex.ting.appnew.ui.RegisterActivity
import app.ui2.GenresFragment
import app.ui2.PlaylistAdapter
import app.ui2.TrackAdapter
import app.ui2.MessageDialogs
import databinding.AlbumsBinding
import s5.MusicRepository
import app.model.copy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class CoroutineTask2 {

    // 持有锁期间在新的子作用域中执行 block，结束后释放锁
    suspend fun runWithLock(mutex: Mutex, block: suspend CoroutineScope.() -> Unit) {
        // `withLock` suspends until the mutex is free and releases it even if the block throws;
        // `coroutineScope` returns only after every child the block launched has finished, so the
        // lock covers them too.
        mutex.withLock {
            coroutineScope { block() }
        }
    }


    // 提交 AI 好友资料
    suspend fun saveProfile(
        userId: Int,
        aiNickname: String,
        friendAgeGroup: String,
        friendGender: String,
        friendPersonality: String
    ) {
        try {
            val json = JSONObject()
            json.put("user_id", userId)
            json.put("ai_nickname", aiNickname)
            json.put("friend_age_group", friendAgeGroup)
            json.put("friend_gender", friendGender)
            json.put("friend_personality", friendPersonality)

            // The five fields become a single JSON object sent as a UTF-8 JSON body.
            val body = json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
            val request = Request.Builder()
                .url("https://audio.example/aiapi/set_profile.php")
                .method("POST", body)
                .build()

            // `execute` blocks the calling thread until the response arrives; the response is
            // closed unread, so only completion of the call matters here.
            OkHttpClient().newCall(request).execute().close()
        } catch (e: Exception) {
            // Any JSON or network exception is printed and swallowed, so the caller returns
            // normally either way.
            e.printStackTrace()
        }
    }


    // 加载专辑详情及曲目列表
    suspend fun loadAlbum(activity: AlbumDetailActivity, repo: MusicRepository, adapter: TrackAdapter) {
        activity.setLoading(true)
        activity.binding.tvError.visibility = View.GONE

        val albumResult = repo.getAlbumDetail(activity.albumId)

        if (albumResult.isFailure) {
            activity.setLoading(false)
            val error = albumResult.exceptionOrNull()?.message ?: "加载失败"
            activity.binding.tvError.text = error
            activity.binding.tvError.visibility = View.VISIBLE
            return
        }

        // Failure already returned above, so this is the success value.
        val album = albumResult.getOrNull()!!
        // The toolbar and `albumTitle` get "专辑" when the title is blank, while `tvTitle` below
        // still shows the raw title.
        val fallbackTitle = if (album.title.isBlank()) "专辑" else album.title
        activity.albumTitle = fallbackTitle
        activity.albumCoverUrl = album.coverUrl

        activity.binding.toolbar.title = fallbackTitle
        activity.binding.tvTitle.text = album.title
        activity.binding.tvTrackCount.text = "${album.trackCount} 首"

        val subscriptionStyle = activity.badgeStyles().buildBadge(activity, album.accessLevel)
        activity.binding.tvBadge.text = subscriptionStyle.label
        activity.binding.tvBadge.backgroundTintList = ColorStateList.valueOf(subscriptionStyle.backgroundColor)
        activity.binding.tvBadge.setTextColor(subscriptionStyle.textColor)
        activity.binding.tvDescription.text = album.description.takeIf { it.isNotBlank() } ?: "暂无简介"

        val coverUrlStr = album.coverUrl.trim()
        if (coverUrlStr.isBlank()) {
            activity.binding.ivCover.setImageResource(R.drawable.ic_nav_album)
        } else {
            // 相对路径拼接到服务器地址
            val realCoverUrl = if (coverUrlStr.startsWith("http")) coverUrlStr else "https://audio.example".trimEnd('/') + "/" + coverUrlStr.trimStart('/')
            activity.binding.ivCover.load(realCoverUrl) {
                placeholder(R.drawable.ic_nav_album)
                error(R.drawable.ic_nav_album)
                crossfade(true)
            }
        }

        // Only the integer 1 counts as subscribed, and any other value reads as not subscribed.
        activity.isSubscribed = album.subscribed == 1
        activity.updateSubscribeButton()

        val tracksResult = repo.getAlbumTracks(activity.albumId)
        // Tracks whose cover is blank inherit the trimmed album cover string, and a null list
        // becomes empty. A track-load failure only shows a snackbar and leaves the album details
        // on screen.
        if (tracksResult.isSuccess) {
            // 曲目没有封面时使用专辑封面
            val tracks = (tracksResult.getOrNull() ?: emptyList()).let { list ->
                if (coverUrlStr.isNotBlank()) list.map { track ->
                    if (track.coverUrl.isBlank()) track.copy(coverUrl = coverUrlStr) else track
                } else {
                    list
                }
            }
            activity.tracks = tracks
            adapter.setTracks(tracks)
        } else {
            Snackbar.make(activity.binding.root, tracksResult.exceptionOrNull()?.message ?: "曲目加载失败", Snackbar.LENGTH_SHORT).show()
        }

        // Loading ends here on both track outcomes; only the album failure path turns it off
        // earlier.
        activity.setLoading(false)
    }


    // 加载分类列表
    suspend fun loadGenres(
        fragment: GenresFragment,
        adapter: PlaylistAdapter,
        binding: AlbumsBinding,
        repo: MusicRepository
    ) {
        val result = repo.getGenres()
        if (result.isFailure) {
            val message = result.exceptionOrNull()?.message ?: "加载失败"
            Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
            fragment.showMessage(message)
        } else {
            val dataList = result.getOrNull() ?: emptyList()
            // Items are replaced wholesale, and `notifyDataSetChanged` rebinds every row.
            adapter.items.clear()
            adapter.items.addAll(dataList)
            adapter.notifyDataSetChanged()
            if (dataList.isEmpty()) {
                fragment.showMessage("暂无数据")
            } else {
                fragment.binding?.emptyView?.visibility = View.GONE
            }
        }
        // The progress view is hidden after success, failure or an empty list; the safe calls skip
        // this when the fragment has no binding.
        fragment.binding?.progress?.visibility = View.GONE
    }


    // 注册账号，成功后把账号密码返回给上一页
    suspend fun register(activity: RegisterActivity, username: String, password: String, inviteCode: String) {
        val repo = MusicRepository(activity)
        val regResult = repo.register(username, password, inviteCode)

        // The button is re-enabled before the result is checked, so both outcomes restore it.
        activity.btnSubmit.isEnabled = true
        if (regResult.isFailure) {
            val error = regResult.exceptionOrNull()?.message ?: "注册失败"
            MessageDialogs.show(activity, error, 1600L)
            return
        }

        // On success the entered username and password go back to the caller under these extra
        // keys before the activity closes.
        activity.setResult(
            Activity.RESULT_OK,
            Intent()
                .putExtra("extra_username", username)
                .putExtra("extra_password", password)
        )
        activity.finish()
    }
}
