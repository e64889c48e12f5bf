// Stand-in for WorkManager's ConstraintTracker (internal): the state, listeners and lock the code reaches.
package constraints

abstract class Tracker<T> {
    @JvmField
    val lock = Any()

    @JvmField
    val listeners = LinkedHashSet<StateListener>()

    @JvmField
    var state: T? = null

    abstract fun readState(): T

    abstract fun startTracking()

    abstract fun stopTracking()
}
