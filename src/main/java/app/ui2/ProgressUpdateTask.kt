/*
 * Keeps the mini player's progress indicator in step with playback by polling the player every 500
 * ms while the scope is active. Separately, it forwards playback state changes to a collector.
 */
package app.ui2

import app.playback2.PlaybackManager
import com.selvemex.ting.appnew.ui.MainActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class ProgressUpdateTask(
    private val activity: MainActivity
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            val service = PlaybackManager.player
            val total = service?.duration ?: 0L
            val current = service?.currentPosition ?: 0L
            // Progress is in thousandths: 45 s of 180 s gives 250. A missing player or a zero
            // duration gives 0.
            val nowProgress = if (total > 0) ((current * 1000) / total).toInt().coerceAtMost(1000) else 0
            activity.binding.miniPlayer.progressIndicator.progress = nowProgress
            delay(500)
        }
    }

    // Never returns: the playback state flow is collected until the scope is cancelled.
    suspend fun observePlayback(scope: CoroutineScope): Nothing {
        PlaybackManager.playbackState.collect(PlaybackStateCollector(activity, Ref.ObjectRef<Any?>(), scope))
    }
}
