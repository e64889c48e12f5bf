// Stand-in for the lifecycle observer of androidx.lifecycle's repeatOnLifecycle (synthetic): runs the block from
// the start event until the stop event, and ends the wait when the lifecycle is destroyed.
package androidx.lifecycle

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class i0_2(
    private val startEvent: Lifecycle.Event,
    private val launchedJob: kotlin.jvm.internal.Ref.ObjectRef<Job?>,
    private val scope: CoroutineScope,
    private val stopEvent: Lifecycle.Event,
    private val continuation: CancellableContinuation<Unit>,
    private val mutex: Mutex,
    private val block: suspend CoroutineScope.() -> Unit
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            startEvent -> launchedJob.element = scope.launch { mutex.withLock { kotlinx.coroutines.coroutineScope { block() } } }
            // When stopEvent is ON_DESTROY, androidx also resumes the wait; this when stops at
            // this branch and never does.
            stopEvent -> {
                launchedJob.element?.cancel()
                launchedJob.element = null
            }
            Lifecycle.Event.ON_DESTROY -> continuation.resume(Unit)
            else -> {}
        }
    }
}
