/*
 * Loads the profile of the user id passed as payload from a remote JSON endpoint and turns the
 * result into UI work on the main thread. A response with code 200 and a data object is read into
 * four values, each with a default, which go to AiProfileSaver. Any other response runs
 * AiChatActionContinuation with 0, and an exception runs it with 1. The blocking OkHttp execute
 * call runs on whatever thread started the coroutine.
 */
package app.ui2

import android.content.Context
import s5.MusicRepository
import com.selvemex.ting.appnew.ui.AIChatActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject

class AiProfileCoroutine(private val payload: Any?, private val activity: AIChatActivity?, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {

    // Launched as a coroutine block: loads the remote profile of the user id given as payload.
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // This sits outside the try, so a null activity fails the coroutine and neither fallback
        // action runs.
        val activity = activity!!
        try {
            val client = OkHttpClient()
            // The payload goes in through its toString, so a null payload sends user_id=null.
            val request = Request.Builder().url("https://api.example/aiapi/get_profile.php?user_id=$payload").build()
            val body = client.newCall(request).execute().body?.string()
            // Set once the profile has been handed to the saver
            var saved = false
            if (body != null) {
                // A body that is not JSON throws here and ends in action 1, not action 0.
                val json = JSONObject(body)
                // optInt gives 0 for a missing or non-numeric code, so such replies take the
                // action 0 path.
                if (json.optInt("code") == 200) {
                    val data = json.optJSONObject("data")
                    if (data != null) {
                        val prefs = activity.getSharedPreferences("ai_prefs", Context.MODE_PRIVATE)
                        val nickname = data.optString("ai_nickname", "老友")
                        val ageGroup = data.optString("friend_age_group", "60")
                        val gender = data.optString("friend_gender", "male")
                        val personality = data.optString("friend_personality", "gentle")
                        // For example, gender female, age group 60 and personality gentle give
                        // ai_avatar_female_60_gentle, and all defaults give
                        // ai_avatar_male_60_gentle.
                        val avatarKey = "ai_avatar_${gender}_${ageGroup}_$personality"
                        withContext(Dispatchers.Main) {
                            AiProfileSaver(prefs, nickname, ageGroup, gender, personality, avatarKey, activity, null).run()
                        }
                        // This is set only after the saver returns, so a saver exception runs
                        // action 1 instead.
                        saved = true
                    }
                }
            }
            if (!saved) {
                withContext(Dispatchers.Main) {
                    AiChatActionContinuation(0, activity, null).run()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                AiChatActionContinuation(1, activity, null).run()
            }
        }
    }
}
