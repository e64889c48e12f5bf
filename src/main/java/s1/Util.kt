// Adapter: media3 common util classes under the obfuscated names the code uses: v_2 TimestampAdjuster, p_2 ParsableByteArray, c_2 Assertions, x_2 Util.
package s1

import androidx.media3.common.util.Assertions
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.TimestampAdjuster
import androidx.media3.common.util.Util

typealias v_2 = TimestampAdjuster

typealias p_2 = ParsableByteArray

object c_2 {
    /** Assertions.checkStateNotNull. */
    @JvmStatic
    fun <T> l(reference: T?): T = Assertions.checkStateNotNull(reference)

    /** Assertions.checkArgument. */
    @JvmStatic
    fun e(expression: Boolean) = Assertions.checkArgument(expression)
}

object x_2 {
    /** Util.binarySearchCeil without staying in bounds. */
    @JvmStatic
    fun b(array: LongArray, value: Long, inclusive: Boolean): Int = Util.binarySearchCeil(array, value, inclusive, false)
}
