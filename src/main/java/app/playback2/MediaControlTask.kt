package app.playback2

import kotlinx.coroutines.CoroutineScope

/**
 * Suspended controller actions: connect only ([0]), next item ([1]),
 * previous item ([2]), toggle play/pause ([3]).
 */
internal class MediaControlTask(private val which: Int) {

    /**
     * Dispatches on the constructor value; any value other than 0, 1 or 2 falls through to the
     * play/pause toggle.
     */
    suspend operator fun CoroutineScope.invoke() {
        when (which) {
            0 -> {
                // The result is discarded; a failed connection is swallowed so the action ends
                // quietly.
                try { PlaybackManager.connectController() } catch (_: Throwable) { null }
            }
            1 -> {
                val player = try { PlaybackManager.connectController() } catch (_: Throwable) { null }
                // Does nothing when the connection fails or the timeline's x() count is zero, so
                // the wrap-around index below is never computed on an empty list.
                player?.takeIf { it.u().x() > 0 }?.let { current ->
                    current.F()
                    val impl = current.b
                    if (impl.A() && impl.H()) {
                        // F() and b are read again before seeking, and the seek is skipped with a
                        // log line if A() is now false.
                        current.F()
                        val connectedImpl = current.b
                        if (!connectedImpl.A()) {
                            s1.c_2.I("MediaController", "The controller is not connected. Ignoring seekToNextMediaItem().")
                        } else {
                            connectedImpl.E()
                        }
                    } else {
                        // No next item: wrap around to the first one
                        current.C(0)
                    }
                    // Playback is started after either branch, so skipping to the next or wrapped
                    // item also resumes play.
                    current.d()
                }
            }
            2 -> {
                val player = try { PlaybackManager.connectController() } catch (_: Throwable) { null }
                player?.takeIf { it.u().x() > 0 }?.let { current ->
                    current.F()
                    val impl = current.b
                    if (impl.A() && impl.K()) {
                        current.F()
                        val connectedImpl = current.b
                        if (!connectedImpl.A()) {
                            s1.c_2.I("MediaController", "The controller is not connected. Ignoring seekToPreviousMediaItem().")
                        } else {
                            connectedImpl.J()
                        }
                    } else {
                        // No previous item: wrap around to the last one
                        current.C(current.u().x() - 1)
                    }
                    current.d()
                }
            }
            else -> {
                // Unlike the skip actions, this branch has no item-count guard and runs even on an
                // empty timeline.
                val playerState = try { PlaybackManager.connectController() } catch (_: Throwable) { null }
                playerState?.let { player ->
                    if (player.s()) {
                        player.F()
                        val impl = player.b
                        if (!impl.A()) {
                            s1.c_2.I("MediaController", "The controller is not connected. Ignoring pause().")
                        } else {
                            impl.s()
                        }
                    } else {
                        player.d()
                    }
                    // Runs after both pause and play so the shared state reflects the new
                    // play/pause result.
                    PlaybackManager.syncState(null)
                }
            }
        }
    }
}
