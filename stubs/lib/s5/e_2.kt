// Stand-in for coil's NetworkObserver (internal): g = isOnline, shutdown.
package s5

interface e_2 {
    fun g(): Boolean

    fun shutdown()
}
