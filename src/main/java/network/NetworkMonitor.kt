package network

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.work.Logger
import app.binding.WebViewBinding

/**
 * Concrete [NetworkObserver] that monitors connectivity changes via
 * the standard `CONNECTIVITY_CHANGE` broadcast.
 */
class NetworkMonitor(
    context: Context,
    binding: WebViewBinding
) : NetworkObserver(context, binding) {

    val connectivityManager =
        appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    override fun readState(): Any =
        NetworkStateReader.read(connectivityManager)

    override fun createIntentFilter(): IntentFilter =
        IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)

    /**
     * Any other action reaching this receiver is ignored. State is re-read from the manager on
     * every broadcast, not taken from the intent extras.
     */
    override fun onReceive(intent: Intent) {
        if (intent.action == ConnectivityManager.CONNECTIVITY_ACTION) {
            Logger.get().debug(NetworkStateReader.TAG, "Network broadcast received")
            onStateChanged(NetworkStateReader.read(connectivityManager))
        }
    }
}
