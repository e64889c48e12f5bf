// Stand-in for WorkManager's ConstraintController (internal): the tracker whose state it turns into a flow.
package constraints

class StateController(@JvmField val tracker: Tracker<Any?>)
