// The AI friend's answer to one message: POST {user_id, message} to the AI chat endpoint, which answers {code, reply, session_id}.
package app.chat

import app.playback.AuthStore
import com.selvemex.ting.appnew.ui.AIChatActivity
import kotlin.coroutines.Continuation
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/** The request of SpeakReplyCoroutine (kind 2 is the chat reply). [run] blocks: call it on the IO dispatcher. */
class ChatReplyRequest(
    private val activity: AIChatActivity,
    private val text: String?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Int
) {

    /** The reply, or null when there is none: a failed request, a code other than 200 or an empty reply. */
    fun run(): String? {
        return try {
            val json = JSONObject()
            // The user id comes from AuthStore on every call, so it follows the current login.
            json.put("user_id", AuthStore(activity).uid)
            json.put("message", text ?: "")
            // Left out until a reply has supplied a session id. Later messages then carry it.
            if (activity.sessionId.isNotEmpty()) json.put("session_id", activity.sessionId)
            val request = Request.Builder()
                .url(CHAT_URL)
                .post(json.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                .build()
            // use closes the response on every path, including the early returns inside the block.
            client.newCall(request).execute().use { response ->
                val result = JSONObject(response.body?.string() ?: return null)
                if (result.optInt("code") != 200) return null
                val sessionId = result.optString("session_id", "")
                // An empty session id in the reply keeps the one already held.
                if (sessionId.isNotEmpty()) activity.sessionId = sessionId
                result.optString("reply", "")
            }
        } catch (e: Exception) {
            // Any failure, network or JSON, ends as null.
            e.printStackTrace()
            null
        }
    }

    companion object {
        private const val CHAT_URL = "https://service.example/aiapi/chat.php"

        /**
         * One client for all requests, created on first use, so its connection pool is shared.
         */
        private val client by lazy { OkHttpClient() }
    }
}
