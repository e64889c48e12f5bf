// Adapter: Tink's Bytes under the obfuscated name the code uses (a(data) = Bytes.copyFrom(data)).
package y7

import com.google.crypto.tink.util.Bytes

class a_2 private constructor(@JvmField val bytes: Bytes) {
    companion object {
        @JvmStatic
        fun a(data: ByteArray): a_2 = a_2(Bytes.copyFrom(data))
    }
}
