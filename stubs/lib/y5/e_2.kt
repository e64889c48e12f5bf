// Stand-in for coil's Utils.VALID_TRANSFORMATION_CONFIGS (internal): the configs transformations accept.
package y5

import android.graphics.Bitmap
import android.os.Build

object e_2 {
    @JvmField
    val a: Array<Bitmap.Config> = if (Build.VERSION.SDK_INT >= 26) {
        arrayOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16)
    } else {
        arrayOf(Bitmap.Config.ARGB_8888)
    }
}
