/*
 * Tracks connectivity for WorkManager constraints by listening to the connectivity-change
 * broadcast. The base tracker registers intentFilter when it gets its first listener and takes the
 * starting value from readSystemState; each matching broadcast replaces state with a fresh read,
 * which the base class passes on to listeners when it changes.
 */
package network

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.work.Logger
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.constraints.trackers.BroadcastReceiverConstraintTracker
import androidx.work.impl.utils.taskexecutor.TaskExecutor

/**
 * Concrete [BroadcastReceiverConstraintTracker] that monitors connectivity changes via
 * the standard `CONNECTIVITY_CHANGE` broadcast.
 */
class NetworkMonitor(
    context: Context,
    taskExecutor: TaskExecutor
) : BroadcastReceiverConstraintTracker<NetworkState>(context, taskExecutor) {

    val connectivityManager =
        appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    override fun readSystemState(): NetworkState =
        NetworkStateReader.read(connectivityManager)

    override val intentFilter: IntentFilter =
        IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)

    override fun onBroadcastReceive(intent: Intent) {
        // Any other action leaves state unchanged.
        if (intent.action == ConnectivityManager.CONNECTIVITY_ACTION) {
            Logger.get().debug(NetworkStateReader.TAG, "Network broadcast received")
            state = NetworkStateReader.read(connectivityManager)
        }
    }
}
