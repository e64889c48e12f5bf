/*
 * Packs several suspend bodies into one function object: the constructor fixes `kind`, and
 * `invoke` casts the stored `target` and `argument`, plus its own parameter `p1`, to the types
 * that kind's body needs. Some bodies are polling loops that refresh an activity's views every 500
 * ms until their scope stops being active. Others run once: they call `MusicRepository` or
 * `PlaybackManager` and write the result into a screen. The rest pass `p1`, a producer scope, to a
 * state tracker or a channel producer, or hand a `LoadRequest` to a `RequestExecutor`.
 */
package androidx.lifecycle

import android.content.Context
import android.content.Intent
import android.widget.TextView
import s5.MusicRepository
import app.playback.AuthStore
import app.playback.PlayHistoryItem
import app.playback.PlayHistoryStore
import app.playback2.PlaybackManager
import app.model.TrackItem
import app.ui2.MeFragment
import app.ui2.MessageDialogs
import com.selvemex.ting.R
import com.selvemex.ting.appnew.ui.AIChatActivity
import com.selvemex.ting.appnew.ui.PlayerActivity
import com.selvemex.ting.appnew.ui.RegisterActivity
import com.selvemex.ting.appnew.ui.TrackDetailActivity
import com.selvemex.ting.appnew.ui.WebViewActivity
import constraints.ListenerRemoval
import constraints.StateController
import constraints.StateListener
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import loading.RequestExecutor
import okhttp3.FormBody
import okhttp3.Request
import org.json.JSONObject
import producers.ChannelProducer
import requests.LoadRequest
import requests.LoadResult
import trackers.TRACKER_TAG
import v4.DebugLog

// Several coroutine bodies in one class; `kind` selects which one runs.
class g0_2 private constructor(
    private val kind: Int,
    private val target: Any?,
    private val argument: Any?,
    private val playlistId: Int
) : suspend (Any?) -> Any? {

    /**
     * Leaves `target` null, so it fits only the kinds whose bodies read `argument` alone; the
     * continuation is dropped.
     */
    constructor(argument: Any?, continuation: Continuation<*>?, kind: Int) : this(kind, null, argument, 0)

    // The shape the Java callers use: the trailing continuation is not used.
    constructor(target: Any?, argument: Any?, continuation: Continuation<*>?, kind: Int) : this(kind, target, argument, 0)

    /**
     * Same as above, without a continuation parameter.
     */
    constructor(argument: Any?, kind: Int) : this(kind, null, argument, 0)

    /**
     * Kind 11 has no branch of its own, so it falls to `else`; the track IDs are stored in
     * `target` and the repository in `argument`.
     */
    constructor(trackIds: List<Int>, playlistId: Int, repository: MusicRepository) : this(11, trackIds, repository, playlistId)

    /**
     * Every cast depends on the constructor and `kind` matching; a mismatched pair fails here with
     * a ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(p1: Any?): Any? = when (kind) {
        0 -> (p1 as CoroutineScope).runBlock(argument as suspend CoroutineScope.() -> Unit)
        1 -> trackState(p1 as ProducerScope<Any?>, argument as StateController)
        2 -> recordingTimer(p1 as CoroutineScope, argument as AIChatActivity)
        3 -> pressToSpeak(argument as AIChatActivity)
        4 -> loadMembership(target as Context, argument as MeFragment)
        5 -> updateProgress(p1 as CoroutineScope, argument as PlayerActivity)
        6 -> validateUsername(target as RegisterActivity, argument as String)
        7 -> playTrackDetail(target as TrackDetailActivity, argument as TrackItem)
        8 -> loadHistory(target as WebViewActivity, argument as AuthStore)
        // `produceInto`'s result is discarded, and the branch yields Unit.
        9 -> {
            (argument as ChannelProducer).produceInto(p1 as ProducerScope<Any?>)
            Unit
        }
        10 -> (target as RequestExecutor).execute(argument as LoadRequest)
        else -> playlistSetTracks(argument as MusicRepository, playlistId, target as List<Int>)
    }

    /**
     * Calls the block with the `p1` scope as its receiver.
     */
    private suspend fun CoroutineScope.runBlock(block: suspend CoroutineScope.() -> Unit) {
        block()
    }

    /**
     * Adds a listener that pushes tracker state into the producer channel, then keeps the producer
     * suspended until the channel closes.
     */
    private suspend fun trackState(scope: ProducerScope<Any?>, controller: StateController) {
        val listener = StateListener(controller, scope)
        val tracker = controller.tracker
        synchronized(tracker.lock) {
            // When `add` reports no change, the listener gets no state and tracking is not
            // restarted.
            if (tracker.listeners.add(listener)) {
                // 第一个监听者注册时读取初始状态并开始跟踪
                if (tracker.listeners.size == 1) {
                    tracker.state = tracker.readState()
                    DebugLog.get().debug(TRACKER_TAG, tracker.javaClass.simpleName + ": initial state = " + tracker.state)
                    tracker.startTracking()
                }
                // Each listener that `add` accepts gets the current state at once, so it never
                // waits for the next change to see a value.
                listener.onStateChanged(tracker.state)
            }
        }
        // `awaitClose` suspends until the channel is closed or cancelled, then runs the removal
        // handler.
        scope.awaitClose(ListenerRemoval(controller, listener))
    }

    private suspend fun recordingTimer(scope: CoroutineScope, activity: AIChatActivity) {
        while (scope.isActive) {
            delay(500)
            // Elapsed whole seconds, for example 75 s gives m = 1 and s = 15, shown as "01:15";
            // the 500 ms poll keeps the label within half a second of the true time.
            val seconds = (System.currentTimeMillis() - activity.recordingStartTime) / 1000
            val m = seconds / 60
            val s = seconds % 60
            val timeStr = String.format("%02d:%02d", m, s)
            activity.recordingPopup?.contentView?.findViewById<TextView?>(R.id.tvRecordingTime)?.text = timeStr
        }
    }

    private suspend fun pressToSpeak(activity: AIChatActivity) {
        // 达到10秒限制，直接执行松开操作
        val btn = activity.findViewById<TextView>(R.id.btnPressToSpeak)
        btn.text = "已达10秒限制，正在发送..."
        val hintText = activity.recordingPopup?.contentView?.findViewById<TextView?>(R.id.tvRecordingHint)
        hintText?.text = "已达10秒，正在发送..."

        // The recording is finished first, then the completion handler runs, and only then is the
        // auto-send flag set.
        activity.finishRecording()
        activity.onRecordingFinished()
        activity.autoSendTriggered = true

        // 等待一小段时间，然后重置按钮状态
        delay(1500)
        // The reset runs only after the 1.5 s pause above, so the "sending" text stays visible
        // until then.
        btn.text = "按住 说话"
        btn.setBackgroundColor(0xFF3E2745.toInt())
    }

    private suspend fun loadMembership(context: Context, fragment: MeFragment) {

        val repo = MusicRepository(context)
        // A failed fetch changes nothing on screen.
        if (repo.fetchMembership().isSuccess) {
            fragment.refreshMembershipUi()
        }
    }

    private suspend fun updateProgress(scope: CoroutineScope, activity: PlayerActivity) {

        while (scope.isActive) {
            // While the user is dragging, the bar is not written, so the user's drag is not
            // overwritten.
            if (!activity.isUserSeeking) {
                val c = PlaybackManager.player
                if (c != null) {
                    val dur = c.duration
                    // -9223372036854775807 表示时长未知
                    if (dur > 0 && dur != -9223372036854775807L) {
                        // SeekBar works in Int, so a duration above Int.MAX_VALUE is capped;
                        // otherwise `toInt` would wrap to a negative value.
                        val max = if (dur > Int.MAX_VALUE) Int.MAX_VALUE.toLong() else dur
                        // The position is first kept within 0..dur: a position of 185000 with dur
                        // 180000 becomes 180000.
                        val pos = c.currentPosition.coerceIn(0L, dur).let { if (it > Int.MAX_VALUE) Int.MAX_VALUE.toLong() else it }
                        // `max` is set only when it changed, which avoids resetting the bar on
                        // every tick.
                        if (activity.binding.seekBar.max != max.toInt()) activity.binding.seekBar.max = max.toInt()
                        activity.binding.seekBar.progress = pos.toInt()
                        activity.binding.tvCurrentTime.text = PlayerActivity.formatTime(pos)
                        activity.binding.tvTotalTime.text = PlayerActivity.formatTime(dur)
                    } else {
                        // An unknown or non-positive duration empties the bar and shows 0:00 for
                        // both times.
                        activity.binding.seekBar.max = 0
                        activity.binding.seekBar.progress = 0
                        activity.binding.tvCurrentTime.text = "0:00"
                        activity.binding.tvTotalTime.text = "0:00"
                    }
                }
            }
            // 更新封面旋转动画：只有在真正缓冲完成并播放时才旋转
            val ctrl = PlaybackManager.player
            if (ctrl == null) {
                activity.coverAnimator?.pause()
            } else {
                // Rotation needs both `playWhenReady` and `playbackState` 3; either alone pauses
                // the animator.
                val playingReady = ctrl.playWhenReady && ctrl.playbackState == 3
                activity.coverAnimator?.let { anim ->
                    if (playingReady) {
                        // `start` is called only the first time; later ticks `resume` from the
                        // paused angle instead of restarting.
                        if (!anim.isStarted) anim.start() else anim.resume()
                    } else {
                        anim.pause()
                    }
                }
            }
            delay(500L)
        }
    }

    private suspend fun validateUsername(activity: RegisterActivity, username: String) {

        // The 350 ms wait comes before any network call, so cancelling this job during the wait
        // sends no request.
        delay(350)
        val repo = MusicRepository(activity)
        val r = repo.checkUsername(username)
        if (r.isFailure) {
            val ex = r.exceptionOrNull()
            // A failure shows the exception's message, or a fixed fallback when there is none;
            // success clears the field's error.
            activity.tilUsername.error = ex?.message ?: "用户名不可用"
        } else {
            activity.tilUsername.error = null
        }
    }

    private suspend fun playTrackDetail(activity: TrackDetailActivity, track: TrackItem) {

        // The loading state stays on only for the `playTrack` call and is cleared whether it
        // succeeds or fails.
        activity.setLoading(true)
        val result = PlaybackManager.playTrack(track)
        activity.setLoading(false)
        if (result.isFailure) {
            val msg = result.exceptionOrNull()?.message ?: "播放失败"
            MessageDialogs.show(activity, msg, 1600L)
        } else {
            // History is written only for a signed-in user, and only after playback started; the
            // track ID fills both `id` and `ref_id`.
            if (activity.authStore.isLoggedIn()) {
                val store = PlayHistoryStore(activity)
                store.add(PlayHistoryItem(
                    kind = "track",
                    id = track.id,
                    name = track.title,
                    cover = track.cover,
                    uploader = track.artist,
                    durationSec = track.durationSec,
                    hits = track.hits,
                    accessTj = track.accessTj,
                    ref_id = track.id
                ))
            }
            // The player screen opens only on success; a failure shows a dialog for 1600 ms
            // instead.
            activity.startActivity(Intent(activity, PlayerActivity::class.java))
        }
    }

    private suspend fun loadHistory(activity: WebViewActivity, authStore: AuthStore) {
        val m = MusicRepository(activity)
        // The web single sign-on's cookies go to the page's cookie store; a failed sign-on leaves the page signed out.
        val headers = m.webSso(authStore.getUsername()).getOrNull() ?: return
        val cookies = android.webkit.CookieManager.getInstance()
        // Header names are compared without regard to case, and each matching header is set as its
        // own cookie for the page URL.
        headers.filter { it.first.equals("Set-Cookie", ignoreCase = true) }.forEach { cookies.setCookie(activity.url, it.second) }
        // `flush` writes the cookies to persistent storage right away.
        cookies.flush()
    }

    // --- Playlist sync ---
    private suspend fun playlistSetTracks(repo: MusicRepository, playlistId: Int, trackIds: List<Int>): Result<Unit> {
        // Every Throwable from building, sending or parsing the request comes back as
        // `Result.failure` instead of being thrown.
        return try {
            // IDs of zero or below are dropped before joining: [12, 0, -3, 7] sends "12,7", and an
            // empty list sends an empty string.
            val musicIds = trackIds.filter { it > 0 }.joinToString(",")
            val formBody = FormBody.Builder()
                .add("playlist_id", playlistId.toString())
                .add("music_ids", musicIds)
                .build()

            val request = Request.Builder()
                .url(repo.apiUrl("playlist_set_tracks"))
                .method("POST", formBody)
                .header("Authorization", repo.authHeader())
                .build()

            // `execute` blocks the calling thread until the response arrives; nothing in this body
            // moves the call to another dispatcher.
            val response = repo.httpClient.value.newCall(request).execute()
            // A missing body becomes an empty string, which `JSONObject` rejects; the catch turns
            // that into a failure.
            val json = JSONObject(response.body?.string().orEmpty())
            // Only the exact status "success" counts; any other status returns the server's
            // message, or the fallback text when no message is given.
            if (json.optString("status") == "success") Result.success(Unit) else Result.failure(IllegalStateException(json.optString("message", "保存失败")))
        } catch (t: Throwable) { Result.failure(t) }
    }


}
