// Adapter: the network callback coil's network observer registers (a ConnectivityManager.NetworkCallback) under the obfuscated name the code uses.
package c5

typealias h_2 = android.net.ConnectivityManager.NetworkCallback
