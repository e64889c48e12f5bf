// Adapter: Tink's AesUtil.dbl (CMAC subkey doubling) under the obfuscated name the code uses.
package s9

import com.google.crypto.tink.mac.internal.AesUtil

object l_2 {
    @JvmStatic
    fun r(value: ByteArray): ByteArray = AesUtil.dbl(value)
}
