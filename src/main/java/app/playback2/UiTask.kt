/*
 * Runs one of four suspending jobs, picked by `which`, and returns the job's result: seek the
 * connected media controller to a queue index and play, fetch a string from the music repository,
 * load chat history over HTTP into the chat screen, or count down on the splash screen before
 * opening the main screen. `index` and `item` carry each job's input. The secondary constructors
 * fix `which` to 0 or 2, so kinds 1 and 3 need the primary constructor.
 */
package app.playback2

import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.selvemex.ting.appnew.ui.AIChatActivity
import com.selvemex.ting.appnew.ui.MainActivity
import com.selvemex.ting.appnew.ui.SplashActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import s5.MusicRepository

/**
 * Suspended UI work: seek-to-index ([0]), title fetch ([1]),
 * AI-chat history load ([2]), splash countdown ([3]).
 */
internal class UiTask(private val which: Int, private val index: Int, private val item: Any?) : suspend (CoroutineScope) -> Any? {
    // The shapes the Java callers use: a queue index to seek to (kind 0), or a user id and the chat screen (kind 2).
    constructor(index: Int, continuation: Continuation<*>?) : this(which = 0, index = index, item = null)

    /**
     * `item` must be an AIChatActivity. The cast runs before the try, so any other type throws out
     * of invoke.
     */
    constructor(index: Int, item: Any?, continuation: Continuation<*>?) : this(which = 2, index = index, item = item)

    override suspend operator fun invoke(scope: CoroutineScope): Any? {
        return when (which) {
            0 -> doSeekAndPlay()
            1 -> loadPlaylistTitle()
            2 -> executeInBg()
            else -> runCountdown()
        }
    }

    private suspend fun doSeekAndPlay() {
        val state = try { PlaybackManager.connectController() } catch (_: Throwable) { null }
        // With a window count of 3 this accepts 0..2. With 0 the range is empty, so nothing
        // happens, as with a failed connection.
        if (state != null && index in 0..state.currentTimeline.windowCount - 1) {
            state.seekToDefaultPosition(index)
            state.play()
        }
    }

    private suspend fun loadPlaylistTitle(): String {
        val musicRepository = MusicRepository((item as Context))
        val json = musicRepository.fetchPlayUrl(index)
        // Gives an empty string when the fetch yields no value. `item` must be a Context.
        return json.getOrNull() ?: ""
    }

    private suspend fun executeInBg() {
        val activity = item as AIChatActivity
        try {
            val builder = Request.Builder()
            builder.url("https://service.example/aiapi/get_chat_history.php?user_id=" + index + "&limit=10")
            val request = builder.build()
            // execute() blocks the current thread until the response arrives. Only the screen
            // updates below switch to Main.
            val body = OkHttpClient().newCall(request).execute().body
            val response = body?.string()
            if (response != null) {
                val result = JSONObject(response)
                // Any other code is ignored. An empty session id keeps the activity's current one.
                if (result.optInt("code") == 200) {
                    val sessionId = result.optString("session_id", "")
                    if (sessionId.length > 0) {
                        activity.sessionId = sessionId
                    }
                    val history = result.optJSONArray("data")
                    if (history != null && history.length() > 0) {
                        withContext(Dispatchers.Main) { activity.showHistory(history) }
                    } else {
                        withContext(Dispatchers.Main) { activity.showEmptyHistory() }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private suspend fun runCountdown() {
        val host = item as SplashActivity
        // Shows 3, 2, then 1, each for one second, so navigation happens about three seconds after
        // the start.
        for (i in 3 downTo 1) {
            (host.binding.skipLabel as TextView).text = "${i}s 跳过"
            delay(1000L)
        }
        // Skips starting MainActivity when the splash is already finishing.
        if (!host.isFinishing) {
            host.startActivity(Intent(host, MainActivity::class.java))
            host.finish()
        }
    }
}
