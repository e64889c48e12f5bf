/*
 * Feeds two PlaybackManager flows into PlayerStateUpdater, using mode 0 for the first and mode 1
 * for the second.
 */
package app.ui2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.playback2.PlaybackManager
import com.selvemex.ting.appnew.ui.PlayerActivity
import kotlinx.coroutines.launch

class PlayerActivityCoroutine(private val activity: PlayerActivity) {

    suspend fun collectPlaybackState() {
        PlaybackManager.stateFlow.collect(PlayerStateUpdater(activity, 0))
    }

    suspend fun collectPlayerState() {
        PlaybackManager.playbackStateFlow.collect(PlayerStateUpdater(activity, 1))
    }

    suspend fun collectChannel() {
        // Collection restarts each time the activity reaches STARTED. Because collect suspends,
        // the first flow needs its own launch, or the second would never start.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) { launch { collectPlaybackState() }; collectPlayerState() }
    }
}
