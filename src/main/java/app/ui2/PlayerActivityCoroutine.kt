package app.ui2

import app.playback2.PlaybackManager
import com.selvemex.ting.appnew.ui.PlayerActivity

class PlayerActivityCoroutine(private val activity: PlayerActivity) {

    suspend fun collectPlaybackState() {
        // Both collectors suspend until their flow completes, so each needs its own coroutine.
        PlaybackManager.stateFlow.collect(PlayerStateUpdater(activity, 0))
    }

    suspend fun collectPlayerState() {
        // Same updater with mode 1, fed by the player state flow instead.
        PlaybackManager.playbackStateFlow.collect(PlayerStateUpdater(activity, 1))
    }

    suspend fun collectChannel() {
        androidx.lifecycle.n0_2.c(activity, androidx.lifecycle.o_2(activity, null, 4))
    }
}
