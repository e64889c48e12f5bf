// Adapter: Tink MAC key and parameter classes under the obfuscated names the code uses: a_2 AesCmacKey, d_2 AesCmacParameters, i_2 HmacKey, k HmacParameters.
package s7

import com.google.crypto.tink.mac.AesCmacParameters

typealias a_2 = com.google.crypto.tink.mac.AesCmacKey

typealias d_2 = AesCmacParameters

typealias i_2 = com.google.crypto.tink.mac.HmacKey

typealias k = com.google.crypto.tink.mac.HmacParameters

/** AesCmacParameters.Builder.build() with the three values set. */
fun d_2(keySizeBytes: Int, tagSizeBytes: Int, variant: c_2): AesCmacParameters = AesCmacParameters.builder()
    .setKeySizeBytes(keySizeBytes).setTagSizeBytes(tagSizeBytes)
    .setVariant(variant.value as AesCmacParameters.Variant).build()
