// Coil's interceptor chain and image loader members used below are internal to that library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.lifecycle

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import coil.EventListener
import coil.RealImageLoader
import coil.intercept.RealInterceptorChain
import coil.request.ImageRequest
import coil.size.Size
import app.ui2.ActivityDialogs
import com.selvemex.ting.appnew.ui.RegisterActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import app.model.TrackItem
import s5.MusicRepository
import com.google.android.material.snackbar.Snackbar

/**
 * Suspend block with three variants selected by [kind]:
 * 0 observes a lifecycle between ON_START and ON_STOP,
 * 1 creates an entry and reports the outcome on an activity,
 * 2 runs an image request through the interceptor chain.
 */
class LifecycleScopedCoroutine(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val kind: Int,
) : suspend (CoroutineScope) -> Any? {

    /**
     * Places the lifecycle in third, the scope in fourth and the block in fifth, and selects kind
     * 0, leaving first and second null.
     */
    constructor(
        lifecycle: Lifecycle,
        scope: CoroutineScope,
        block: suspend CoroutineScope.() -> Unit,
    ) : this(null, null, lifecycle, scope, block, 0)

    // The shape the Java callers use: the continuation before the kind is not used.
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, continuation: kotlin.coroutines.Continuation<*>?,
        kind: Int) : this(first, second, third, fourth, fifth, kind)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Each branch casts the slots it needs, so a kind paired with slots of the wrong types
        // fails with a ClassCastException at the first cast.
        when (kind) {
            0 -> {
                val lifecycle = third as Lifecycle
                // An already destroyed lifecycle returns at once, without building or registering
                // an observer.
                if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                    return Unit
                }
                // Held in a Ref so that the job stored by the observer is still reachable from the
                // finally block after the suspension ends.
                val launchedJob = Ref.ObjectRef<Job?>()
                var observer: LifecycleEventObserver? = null
                try {
                    val targetScope = fourth as CoroutineScope
                    val block = fifth as suspend CoroutineScope.() -> Unit
                    // The coroutine stays suspended until the continuation handed to the observer
                    // is resumed, or until the calling coroutine is cancelled.
                    suspendCancellableCoroutine<Unit> { continuation ->
                        val startEvent = Lifecycle.Event.ON_START
                        val stopEvent = Lifecycle.Event.ON_STOP
                        val mutex = Mutex()
                        val eventObserver = i0_2(startEvent, launchedJob, targetScope, stopEvent, continuation, mutex, block)
                        // Recorded before addObserver so that the finally block can detach the
                        // observer even when cancellation arrives while suspended.
                        observer = eventObserver
                        lifecycle.addObserver(eventObserver)
                    }
                } finally {
                    // Runs on a normal resume, on cancellation and on an exception alike: any job
                    // still held is cancelled first, then the observer is removed.
                    launchedJob.element?.cancel(null)
                    observer?.let { lifecycle.removeObserver(it) }
                }
                return Unit
            }
            1 -> {
                val activity: Activity = fourth as AppCompatActivity
                val repository = first as MusicRepository
                val name = second as String
                // The checkbox's checked state is passed as the second argument, and the outcome
                // comes back as a Result.
                val result = repository.createPlaylist(name, (third as CheckBox).isChecked)
                if (result.isSuccess) {
                    // A success carrying null counts as 0 and shows nothing; a success of 3 shows
                    // the dialog with the track item and 3.
                    val count = result.getOrNull() ?: 0
                    if (count > 0) {
                        ActivityDialogs.showCreated(activity, fifth as TrackItem, count)
                    }
                } else {
                    // The activity's root content view anchors the Snackbar; the !! below throws
                    // if it cannot be found.
                    val view = activity.findViewById<View>(android.R.id.content)
                    // Falls back to "creation failed" when the error carries no message.
                    val message = result.exceptionOrNull()?.message ?: "\u521b\u5efa\u5931\u8d25"
                    Snackbar.make(view!!, message, Snackbar.LENGTH_SHORT).show()
                }
                return Unit
            }
            4 -> {
                // Register: first is the screen, then the username, the password and its confirmation.
                CoroutineTask2().register(first as RegisterActivity, second as String, third as String, fourth as String)
                return Unit
            }
            else -> {
                // Every kind other than 0, 1 and 4 reaches this branch.
                val request = first as ImageRequest
                // The request is passed twice along with the loader's interceptors, the size and
                // the listener; the last flag is true only when fifth holds a non-null Bitmap.
                val chain = RealInterceptorChain(
                    request,
                    (second as RealImageLoader).interceptors,
                    0,
                    request,
                    third as Size,
                    fourth as EventListener,
                    fifth as Bitmap? != null,
                )
                // Whatever the chain produces is returned unchanged as the block's result.
                return chain.proceed(request)
            }
        }
    }
}
