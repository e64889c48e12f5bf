// Stand-in for coil's Bitmap.Config.isHardware (internal, Bitmaps.kt): L = isHardware.
package y5

import android.graphics.Bitmap
import android.os.Build

object w_2 {
    @JvmStatic
    fun L(config: Bitmap.Config?): Boolean = Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE
}
