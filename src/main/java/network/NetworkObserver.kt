// Adapter: WorkManager's BroadcastReceiverConstraintTracker under the name the code uses (readState, createIntentFilter, onReceive, onStateChanged).
package network

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.work.impl.constraints.trackers.BroadcastReceiverConstraintTracker
import app.binding.WebViewBinding

abstract class NetworkObserver(context: Context, binding: WebViewBinding) :
    BroadcastReceiverConstraintTracker<Any>(context, binding) {

    abstract fun readState(): Any

    abstract fun createIntentFilter(): IntentFilter

    abstract fun onReceive(intent: Intent)

    fun onStateChanged(newState: Any) {
        state = newState
    }

    override fun readSystemState(): Any = readState()

    override val intentFilter: IntentFilter
        get() = createIntentFilter()

    override fun onBroadcastReceive(intent: Intent) = onReceive(intent)
}
