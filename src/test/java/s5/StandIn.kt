package s5

import android.content.Context
import kotlinx.coroutines.runBlocking
import stubs.backend.Backend

/** Test helper: the stand-in backend reset to its data file, and a user signed in through the app's login. */
object StandIn {
    /**
     * The reset makes every test start from the data file.
     */
    fun start(): Backend = Backend.start().also { it.reset() }

    /**
     * Signs in through the repository, so the token is stored as the app stores it.
     */
    fun signIn(context: Context, username: String = "demo", password: String = "demo123") {
        runBlocking { MusicRepository(context).login(username, password) }.getOrThrow()
    }
}
