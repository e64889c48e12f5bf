package s5

import android.content.Context
import app.playback.AuthStore
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import stubs.backend.Backend

/** Test helper: the stand-in backend reset to its data file, and a user signed in on the app's AuthStore. */
object StandIn {
    fun start(): Backend = Backend.start().also { it.reset() }

    fun signIn(context: Context, username: String = "demo", password: String = "demo123") {
        val store = AuthStore(context)
        val form = FormBody.Builder().add("username", username).add("password", password)
            .add("device_id", store.getOrCreateDeviceId()).build()
        val request = Request.Builder().url("https://audio.example/api/mobile.php?action=login").post(form).build()
        val data = OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()).getJSONObject("data") }
        val user = data.getJSONObject("user")
        store.prefs.edit().putString("access_token", data.getString("access_token")).apply()
        store.saveUser(user.getInt("uid"), user.getInt("gid"), user.optInt("points"), username, user.optString("groupname"))
    }
}
