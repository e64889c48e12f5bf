// Stand-in for WorkManager's constraint-tracker log tag (private).
package trackers

const val TRACKER_TAG = "WM-ConstraintTracker"
