// Adapter: Tink's Prf under the name the code uses (l(outputLength, input) = compute(input, outputLength)).
package v7

import com.google.crypto.tink.prf.Prf
import java.security.GeneralSecurityException

interface a_2 : Prf {
    @Throws(GeneralSecurityException::class)
    fun l(outputLength: Int, data: ByteArray): ByteArray

    @Throws(GeneralSecurityException::class)
    override fun compute(input: ByteArray, outputLength: Int): ByteArray = l(outputLength, input)
}
