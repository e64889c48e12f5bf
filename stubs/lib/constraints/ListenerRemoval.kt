// Stand-in for the awaitClose block of WorkManager's ConstraintController (internal): removes the listener.
package constraints

class ListenerRemoval(private val controller: StateController, private val listener: StateListener) : () -> Unit {
    override fun invoke() {
        val tracker = controller.tracker
        synchronized(tracker.lock) {
            if (tracker.listeners.remove(listener) && tracker.listeners.isEmpty()) tracker.stopTracking()
        }
    }
}
