// Adapter: Tink subtle helpers under the obfuscated names the code uses: p_2.a = Validators.validateAesKeySize, i_2.b.a.a = EngineFactory.CIPHER.getInstance.
package x7

import com.google.crypto.tink.subtle.EngineFactory
import com.google.crypto.tink.subtle.Validators
import javax.crypto.Cipher

object p_2 {
    @JvmStatic
    fun a(sizeInBytes: Int) = Validators.validateAesKeySize(sizeInBytes)
}

object i_2 {
    /** EngineFactory.CIPHER; its policy (a) hands out the cipher (a(transformation)). */
    @JvmField
    val b = CipherFactory()

    class CipherFactory {
        val a: CipherFactory
            get() = this

        fun a(transformation: String): Cipher = EngineFactory.CIPHER.getInstance(transformation)
    }
}
