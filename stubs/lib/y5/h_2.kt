// Stand-in for coil's HardwareBitmapService (internal): b = allowHardwareMainThread(size).
package y5

import coil.size.Size

fun interface h_2 {
    fun b(size: Size): Boolean
}
