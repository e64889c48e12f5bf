// Adapter: WorkManager's active-network-state helper (internal: ConnectivityManager.activeNetworkState) and NetworkStateTracker log tag, under the names the code uses.
package network

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.core.net.ConnectivityManagerCompat
import androidx.work.Logger
import androidx.work.impl.constraints.NetworkState

object NetworkStateReader {
    @JvmField
    val TAG: String = Logger.tagWithPrefix("NetworkStateTracker")

    /** Connected, validated, metered and not-roaming, as WorkManager reads them for its network constraint. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun read(connectivityManager: ConnectivityManager): NetworkState {
        val info = connectivityManager.activeNetworkInfo
        val isConnected = info != null && info.isConnected
        // With no active network the capabilities come back null, so validated reads false.
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        val isValidated = capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // Metered comes from the compat helper, apart from the connection checks above.
        val isMetered = ConnectivityManagerCompat.isActiveNetworkMetered(connectivityManager)
        // Without network info, isNotRoaming is false: a missing network counts as roaming.
        val isNotRoaming = info != null && !info.isRoaming
        return NetworkState(isConnected, isValidated, isMetered, isNotRoaming)
    }
}
