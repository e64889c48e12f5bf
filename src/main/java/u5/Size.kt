// Adapter: coil size classes under the obfuscated names the code uses: h_2 Size, g_2 Scale, b_2.k Dimension.Undefined.
package u5

import coil.size.Dimension

typealias h_2 = coil.size.Size

typealias g_2 = coil.size.Scale

object b_2 {
    @JvmField
    val k: Dimension = Dimension.Undefined
}
