package app.playback2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Calls [PlaybackManager.restoreState] every three seconds, forever.
 */
internal class PeriodicPoller {

    suspend operator fun CoroutineScope.invoke() {
        while (true) {
            // The first restore happens only after the initial three-second wait; the loop ends
            // only when the coroutine is cancelled.
            delay(3000L)
            PlaybackManager.restoreState()
        }
    }
}
