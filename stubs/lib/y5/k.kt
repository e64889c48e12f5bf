// Stand-in for coil's SystemCallbacks (internal): j = the image loader it watches, l = isOnline, a = shutdown.
package y5

import java.lang.ref.WeakReference

class k(imageLoader: Any?) {
    @JvmField
    val j: WeakReference<Any?> = WeakReference(imageLoader)

    @JvmField
    var l: Boolean = true

    private var shutdown = false

    fun a() {
        shutdown = true
        j.clear()
    }
}
