package app.playback2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Calls [PlaybackManager.restoreState] every three seconds, forever.
 */
internal class PeriodicPoller() : suspend (CoroutineScope) -> Unit {

    // The shape Java callers construct it with: a lambda's arity and completion, both unused.
    constructor(arity: Int, completion: Continuation<Unit>?) : this()

    override suspend fun invoke(scope: CoroutineScope) {
        while (true) {
            // The first restore happens only after the initial three-second wait; the loop ends
            // only when the coroutine is cancelled.
            delay(3000L)
            PlaybackManager.restoreState()
        }
    }
}
