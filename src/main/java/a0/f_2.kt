// Adapter: Tink's FIPS check under the obfuscated name the code uses; f(n) = the n-th (1-based, as R8 unboxed it) TinkFipsUtil.AlgorithmFipsCompatibility.isCompatible().
package a0

import com.google.crypto.tink.config.internal.TinkFipsUtil

object f_2 {
    @JvmStatic
    fun f(compatibility: Int): Boolean = TinkFipsUtil.AlgorithmFipsCompatibility.values()[compatibility - 1].isCompatible
}
