package app.playback2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Suspended controller actions: connect only ([0]), next item ([1]),
 * previous item ([2]), toggle play/pause ([3]).
 */
internal class MediaControlTask(private val which: Int) : suspend (CoroutineScope) -> Unit {

    // The shape Java callers construct it with: a lambda's arity and completion (unused), then the action.
    constructor(arity: Int, completion: Continuation<Unit>?, which: Int) : this(which)

    /**
     * Dispatches on the constructor value; any value other than 0, 1 or 2 falls through to the
     * play/pause toggle.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (which) {
            0 -> {
                // The result is discarded; a failed connection is swallowed so the action ends
                // quietly.
                try { PlaybackManager.connectController() } catch (_: Throwable) { null }
            }
            1 -> {
                val player = try { PlaybackManager.connectController() } catch (_: Throwable) { null }
                // Does nothing when the connection fails or the timeline's window count is zero, so
                // the wrap-around index below is never computed on an empty list.
                player?.takeIf { it.currentTimeline.windowCount > 0 }?.let { current ->
                    if (current.isConnected && current.hasNextMediaItem()) {
                        // The controller itself skips the seek with a log line if it is no longer
                        // connected.
                        current.seekToNextMediaItem()
                    } else {
                        // No next item: wrap around to the first one
                        current.seekToDefaultPosition(0)
                    }
                    // Playback is started after either branch, so skipping to the next or wrapped
                    // item also resumes play.
                    current.play()
                }
            }
            2 -> {
                val player = try { PlaybackManager.connectController() } catch (_: Throwable) { null }
                player?.takeIf { it.currentTimeline.windowCount > 0 }?.let { current ->
                    if (current.isConnected && current.hasPreviousMediaItem()) {
                        current.seekToPreviousMediaItem()
                    } else {
                        // No previous item: wrap around to the last one
                        current.seekToDefaultPosition(current.currentTimeline.windowCount - 1)
                    }
                    current.play()
                }
            }
            else -> {
                // Unlike the skip actions, this branch has no item-count guard and runs even on an
                // empty timeline.
                val playerState = try { PlaybackManager.connectController() } catch (_: Throwable) { null }
                playerState?.let { player ->
                    if (player.isPlaying) {
                        player.pause()
                    } else {
                        player.play()
                    }
                    // Runs after both pause and play so the shared state reflects the new
                    // play/pause result.
                    PlaybackManager.publishState(null)
                }
            }
        }
    }
}
