// Shows each playback state in MainActivity's mini player, and runs the progress updater while a track plays.
package app.ui2

import android.view.View
import app.playback2.PlaybackState
import com.selvemex.ting.R
import com.selvemex.ting.appnew.ui.MainActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * The progressJob box is shared across emissions, so a later state can still see and cancel the
 * updater that an earlier playing state launched.
 */
class PlaybackStateCollector(
    private val activity: MainActivity,
    private val progressJob: Ref.ObjectRef<Any?>,
    private val scope: CoroutineScope
) : FlowCollector<PlaybackState> {
    override suspend fun emit(value: PlaybackState) {
        val mini = activity.binding.miniPlayer
        mini.root.visibility = if (value.visible) View.VISIBLE else View.GONE
        mini.title.text = value.title
        mini.artist.text = value.artist
        mini.playPause.setIconResource(if (value.isPlaying) R.drawable.ic_player_pause else R.drawable.ic_player_play)
        val running = progressJob.element as Job?
        if (value.isPlaying && running?.isActive != true) {
            progressJob.element = scope.launch { ProgressUpdateTask(activity).invoke(this) }
        } else if (!value.isPlaying) {
            running?.cancel()
            progressJob.element = null
        }
    }
}
