// Stand-in for Tink's MAC option enums as one class (AesCmacParameters.Variant, HmacParameters.Variant): one value of either.
package s7

import com.google.crypto.tink.mac.AesCmacParameters
import com.google.crypto.tink.mac.HmacParameters

class c_2 private constructor(@JvmField val value: Any) {
    override fun equals(other: Any?): Boolean = other is c_2 && other.value == value

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = value.toString()

    companion object {
        @JvmField val c = c_2(AesCmacParameters.Variant.TINK)
        @JvmField val d = c_2(AesCmacParameters.Variant.CRUNCHY)
        @JvmField val e = c_2(AesCmacParameters.Variant.LEGACY)
        @JvmField val f = c_2(AesCmacParameters.Variant.NO_PREFIX)
        @JvmField val l = c_2(HmacParameters.Variant.TINK)
        @JvmField val m = c_2(HmacParameters.Variant.CRUNCHY)
        @JvmField val n = c_2(HmacParameters.Variant.LEGACY)
        @JvmField val o = c_2(HmacParameters.Variant.NO_PREFIX)

        @JvmStatic
        fun of(value: Any): c_2 = c_2(value)
    }
}
