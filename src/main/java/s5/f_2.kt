/*
 * Bundles several unrelated roles behind three untyped fields i, j and k: the role depends on the
 * constructor used or on whatever later assigns the fields, and every method casts them to the
 * types its own role expects, so a method from another role fails at the cast. Roles here: a
 * section reader emitting each payload as one sample (mime-type constructor, init, consume),
 * AES-CMAC (byte-array constructor, l), a work request builder (worker-class constructor, A), cue
 * lookup over time arrays (b, e, m, k), connectivity checks (g, p, shutdown), Tink key and
 * parameter builders (x, y, z) and Coil request helpers (P, D, L).
 */
package s5

import android.content.ClipDescription
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Network
import android.net.Uri
import android.os.Build
import android.view.View



import androidx.work.impl.model.WorkSpec

import coil.ImageLoader

import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.util.Arrays
import java.util.Collections
import java.util.UUID

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

import coil.target.ViewTarget
import com.google.crypto.tink.mac.AesCmacKey
import com.google.crypto.tink.mac.HmacKey
import com.google.crypto.tink.subtle.Bytes
import androidx.media3.common.Format
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.TimestampAdjuster
import androidx.media3.common.util.Util
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.TrackOutput
import androidx.media3.extractor.text.webvtt.WebvttCueInfo
import androidx.media3.extractor.ts.TsPayloadReader
import androidx.work.WorkRequest
import coil.request.CachePolicy
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.Options
import coil.size.Dimension
import coil.size.Scale
import coil.size.Size
import com.google.crypto.tink.config.internal.TinkFipsUtil
import com.google.crypto.tink.mac.AesCmacParameters
import com.google.crypto.tink.mac.HmacParameters
import com.google.crypto.tink.mac.internal.AesUtil
import com.google.crypto.tink.subtle.EngineFactory
import com.google.crypto.tink.subtle.Validators
import v4.OneTimeRequest






import coil.request.NullRequestDataException


import v0.g_2
import androidx.media3.extractor.ts.SectionPayloadReader
import y5.w_2
import com.google.crypto.tink.util.SecretBytes

class f_2 : e_2, m3.d_2, g_2, SectionPayloadReader, v7.a_2 {
    /**
     * Holds the Format, the AES key spec, the work UUID, the name string, or the key size set by
     * Z; other methods read it as a ConnectivityManager, Uri, cue list, Tink parameters or key
     * size.
     */
    @JvmField
    var i: Any? = null

    /**
     * Holds the first CMAC subkey, the WorkSpec, the entry list, or the TimestampAdjuster stored
     * by init; other methods read it as a ClipDescription, cue time pairs, key bytes, tag size or
     * a y5.k.
     */
    @JvmField
    var j: Any? = null

    /**
     * Holds the second CMAC subkey, the worker tag set, the data bytes, or the TrackOutput made by
     * init; other methods read it as sorted times, a Uri, a network callback, an id requirement, a
     * variant or a y5.h_2.
     */
    @JvmField
    var k: Any? = null

    /**
     * Only the sample mime type is set; j and k stay null until init, so consume before init fails
     * its state check.
     */
    constructor(mimeType: String) {
        val builder = Format.Builder()
        builder.setSampleMimeType(mimeType)
        i = builder.build()
    }

    @Throws(GeneralSecurityException::class)
    constructor(key: ByteArray) {
        // Unsupported key lengths are rejected before any key spec is made.
        Validators.validateAesKeySize(key.size)
        val spec = SecretKeySpec(key, "AES")
        i = spec
        // Throws when Tink's FIPS setting does not accept non-FIPS algorithms, so this constructor
        // cannot be used in that mode.
        if (!TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_NOT_FIPS.isCompatible) {
            throw GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.")
        }
        // ECB without padding on one 16-byte block applies the bare block cipher, which the subkey
        // step needs.
        val cipher = EngineFactory.CIPHER.getInstance("AES/ECB/NoPadding")
        cipher.init(1, spec)
        // Both CMAC subkeys are derived from the encrypted zero block
        val firstSubKey = AesUtil.dbl(cipher.doFinal(ByteArray(16)))
        // l uses j for a final block that is exactly full, and k, doubled once more, for a padded
        // one.
        j = firstSubKey
        k = AesUtil.dbl(firstSubKey)
    }

    /**
     * Each builder starts with a random id; the spec is keyed by that id and the worker class
     * name, which is also the first entry of the mutable tag set in k.
     */
    constructor(workerClass: Class<*>) {
        val uuid = UUID.randomUUID()
        i = uuid
        val id = (i as UUID).toString()
        val name = workerClass.name
        j = WorkSpec(id, name)
        k = mutableSetOf(workerClass.name)
    }

    constructor(type: Int, name: String, entries: ArrayList<*>?, data: ByteArray) {
        i = name
        // A null list becomes the shared empty list; otherwise an unmodifiable view wraps the
        // caller's list, so later changes to it show through.
        j = if (entries == null) Collections.EMPTY_LIST else Collections.unmodifiableList(entries)
        k = data
    }

    /**
     * All three fields stay null until a setter such as Z or a direct assignment fills them.
     */
    constructor()

    /**
     * The request is created from the current fields before validation, but A returns it only if
     * the checks pass; a throw leaves i and j untouched, while success moves the builder to a
     * fresh id and a copied spec for the next build.
     */
    fun A(): WorkRequest {
        val request = OneTimeRequest(i as UUID, j as WorkSpec, k as Set<String>)
        val constraints = (j as WorkSpec).j
        // By operator precedence this reads (API 24 or later and constraints.a()) or d or b or c,
        // so d, b and c count on every API level.
        val hasUnsupportedConstraints =
            Build.VERSION.SDK_INT >= 24 && constraints.a() || constraints.d || constraints.b || constraints.c
        val spec = j as WorkSpec
        // When spec.q is set, any flag above or a positive spec.g makes A throw; a g of 0 passes.
        if (spec.q) {
            if (hasUnsupportedConstraints) {
                throw IllegalArgumentException("Expedited jobs only support network and storage constraints")
            }
            if (spec.g > 0L) {
                throw IllegalArgumentException("Expedited jobs cannot be delayed")
            }
        }
        // The builder continues with a new id and a copy of the spec
        val uuid = UUID.randomUUID()
        i = uuid
        val id = uuid.toString()
        val other = j as WorkSpec
        // k is not replaced, so later builds from this builder pass the same tag set object.
        j = WorkSpec(id, other)
        return request
    }

    fun P(request: ImageRequest, size: Size): Options {
        // ARGB_8888 replaces request.e when request.g is non-empty and e is not in y5.e_2.a, or
        // when w_2.L accepts e but L rejects the request or k's b rejects the size; otherwise
        // request.e is kept.
        val config = if (!request.g.isEmpty() && request.e !in y5.e_2.a
                || w_2.L(request.e) && (!L(request, request.e) || !(k as y5.h_2).b(size))) Bitmap.Config.ARGB_8888 else request.e
        // When the l flag of the y5.k in j is false, the same flag p sets from connectivity,
        // request.q is swapped for CachePolicy.DISABLED.
        val cachePolicy = if ((j as y5.k).l) request.q else CachePolicy.DISABLED
        val width = size.a
        val undefined = Dimension.Undefined
        // The request's own scale applies only when neither size.a nor size.b is
        // Dimension.Undefined; otherwise FIT is used.
        val scale = if (width != undefined && size.b != undefined) request.x else Scale.FIT
        // request.m alone is not enough: g must be empty and the chosen config must not be
        // ALPHA_8.
        val allowRgb565 = request.m && request.g.isEmpty() && config != Bitmap.Config.ALPHA_8
        return Options(request.a, config, null, size, scale, y5.c_2.a(request), allowRgb565, request.n, null, request.i,
                request.j, request.y, request.o, request.p, cachePolicy)
    }

    @Throws(InvalidAlgorithmParameterException::class)
    fun Z(sizeBytes: Int) {
        // Only 16 and 32 bytes pass; 24, for example, throws with a message reporting 192 bits.
        if (sizeBytes != 16 && sizeBytes != 32) {
            val message = String.format("Invalid key size %d; only 128-bit and 256-bit AES keys are supported",
                    Integer.valueOf(sizeBytes * 8))
            throw InvalidAlgorithmParameterException(message)
        }
        // The byte count, not the bit count, is what is kept.
        i = sizeBytes
    }

    override fun init(timestampAdjuster: TimestampAdjuster, output: ExtractorOutput, idGenerator: TsPayloadReader.TrackIdGenerator) {
        j = timestampAdjuster
        idGenerator.a()
        idGenerator.b()
        // Registered under the generator's d after a() and b() run on it; the Format from the
        // mime-type constructor is declared immediately, so i must hold a Format by now.
        val trackOutput = output.n(idGenerator.d, 5)
        k = trackOutput
        trackOutput.c(i as Format)
    }

    override fun b(timeUs: Long): Int {
        val times = k as LongArray
        // With inclusive false this finds the first time strictly greater than timeUs: for times
        // [0, 1000, 2000], 1000 gives 2, and 2500 runs past the end and gives -1.
        val index = Util.binarySearchCeil(times, timeUs, false, false)
        if (index < times.size) {
            return index
        }
        return -1
    }

    override fun consume(data: ParsableByteArray) {
        Assertions.checkStateNotNull(j as TimestampAdjuster)
        val adjuster = j as TimestampAdjuster
        // The last adjusted timestamp is read under the adjuster's lock and becomes the sample
        // time of this payload.
        val sampleTimeUs = synchronized(adjuster) {
            val lastTimestampUs = adjuster.lastAdjustedTimestampUs
            lastTimestampUs
        }
        val offsetUs = (j as TimestampAdjuster).e()
        // If either value equals the constant shown, the payload is dropped without being read or
        // emitting anything.
        if (sampleTimeUs != -9223372036854775807L && offsetUs != -9223372036854775807L) {
            val format = i as Format
            // The format is re-emitted when the subsample offset changes
            if (offsetUs != format.x) {
                val builder = format.c()
                builder.setSubsampleOffsetUs(offsetUs)
                val updated = builder.build()
                i = updated
                (k as TrackOutput).c(updated)
            }
            // The size from data.a() is written as sample data and also used as the sample size,
            // so each payload becomes exactly one sample at sampleTimeUs.
            val size = data.a()
            (k as TrackOutput).d(size, data)
            (k as TrackOutput).e(sampleTimeUs, 1, size, 0, null)
        }
    }

    override fun d(): ClipDescription {
        return j as ClipDescription
    }

    override fun e(index: Int): Long {
        val times = k as LongArray
        // index must lie in 0 until the array size; with three times, 3 throws
        // IllegalArgumentException.
        Assertions.checkArgument(index >= 0)
        Assertions.checkArgument(index < times.size)
        return times[index]
    }

    override fun f(): Any? {
        return null
    }

    override fun g(): Boolean {
        val manager = i as ConnectivityManager
        // Each network is queried in turn and the first one reporting capability 12 ends the loop
        // with true; a null capabilities result counts as no match.
        val allNetworks = manager.allNetworks
        for (network in allNetworks) {
            val capabilities = manager.getNetworkCapabilities(network)
            if (capabilities != null && capabilities.hasCapability(12)) {
                return true
            }
        }
        return false
    }

    override fun h(): Uri {
        return i as Uri
    }

    override fun i() {}

    override fun j(): Uri {
        return k as Uri
    }

    override fun k(timeUs: Long): List<Any?> {
        // i holds the cue infos and j their times in pairs, start at 2n and end at 2n+1; a cue
        // counts when start <= timeUs < end. With j = [0, 2000, 1000, 3000] and timeUs 2000, cue 0
        // is excluded because its end is exclusive and cue 1 is included.
        val cueInfos = i as List<*>
        val result = ArrayList<Any?>()
        val unpositioned = ArrayList<WebvttCueInfo>()
        for (cueIndex in cueInfos.indices) {
            val times = j as LongArray
            var timeIndex = cueIndex * 2
            if (times[timeIndex] <= timeUs) {
                timeIndex++
                if (timeUs < times[timeIndex]) {
                    val cueInfo = cueInfos[cueIndex] as WebvttCueInfo
                    val cue = cueInfo.a
                    // Cues whose m equals this constant are held back and appended after the
                    // others with generated values instead of being added as they are.
                    if (cue.m == -3.4028235E38f) {
                        unpositioned.add(cueInfo)
                    } else {
                        result.add(cue)
                    }
                }
            }
        }
        // Sorting by start time decides stacking order: the earliest held-back cue receives the
        // first slot.
        Collections.sort(unpositioned) { first, second -> first.startTimeUs.compareTo(second.startTimeUs) }
        // Cues without a line position are stacked from the bottom
        for (position in unpositioned.indices) {
            val builder = unpositioned[position].a.c()
            // Slots count down from -1: the first cue gets -1, the second -2, and so on, each with
            // f set to 1.
            builder.e = -1 - position
            builder.f = 1
            result.add(builder.a())
        }
        return result
    }

    @Throws(GeneralSecurityException::class)
    override fun l(outputLength: Int, data: ByteArray): ByteArray {
        // Tags are at most one block long, and outputLength only truncates the final block.
        if (outputLength > 16) {
            throw InvalidAlgorithmParameterException("outputLength too large, max is 16 bytes")
        }
        if (!TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_NOT_FIPS.isCompatible) {
            throw GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.")
        }
        val cipher = EngineFactory.CIPHER.getInstance("AES/ECB/NoPadding")
        cipher.init(1, i as SecretKeySpec)
        // Empty input still counts as one block: 0 bytes give 1, 16 give 1, 17 give 2.
        val blockCount = Math.max(1, Math.ceil(data.size / 16.0).toInt())
        val lastBlock: ByteArray
        // Only a non-empty input whose length is a multiple of 16 takes the full-block path with
        // subkey j; empty input fails the test, since one block is 16 bytes, and goes to the
        // padded path.
        if (blockCount * 16 == data.size) {
            lastBlock = Bytes.xor(data, (blockCount - 1) * 16, j as ByteArray, 0, 16)
        } else {
            val tail = Arrays.copyOfRange(data, (blockCount - 1) * 16, data.size)
            if (tail.size >= 16) {
                throw IllegalArgumentException("x must be smaller than a block.")
            }
            val padded = Arrays.copyOf(tail, 16)
            // The byte -128, with only its top bit set, goes directly after the tail with zeros
            // after it, and the padded block is then combined with subkey k.
            padded[tail.size] = -128
            lastBlock = Bytes.xor(padded, k as ByteArray)
        }
        // A CBC chain from a zero block runs over every block but the last; for 20 bytes, block 0
        // is encrypted here and the padded 4-byte tail is handled in the final step.
        var state = ByteArray(16)
        for (block in 0 until blockCount - 1) {
            state = cipher.doFinal(Bytes.xor(state, 0, data, block * 16, 16))
        }
        // The final encryption of the prepared last block XORed with the chain state is cut to
        // outputLength bytes.
        return Arrays.copyOf(cipher.doFinal(Bytes.xor(lastBlock, state)), outputLength)
    }

    override fun m(): Int {
        // Counts the times in k, the same array b and e search; k() reads its times from j
        // instead.
        return (k as LongArray).size
    }

    /**
     * Unregisters the callback held in k from the manager in i; both must already be stored for
     * the casts to succeed.
     */
    override fun shutdown() {
        (i as ConnectivityManager).unregisterNetworkCallback(k as ConnectivityManager.NetworkCallback)
    }

    @Throws(GeneralSecurityException::class)
    fun x(): AesCmacKey {
        val parameters = i as AesCmacParameters?
        if (parameters != null) {
            val keyMaterial = j as SecretBytes?
            if (keyMaterial != null) {
                // parameters.b must equal the key material's byte count; for example 32 against
                // 16-byte material throws.
                if (parameters.b != keyMaterial.size()) {
                    throw GeneralSecurityException("Key size mismatch")
                }
                val variant = parameters.d
                val noPrefix = s7.c_2.f
                // The s7.c_2.f variant must have no id in k and every other variant must have one;
                // either mismatch throws.
                if (variant != noPrefix && (k as Int?) == null) {
                    throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
                }
                if (variant == noPrefix && (k as Int?) != null) {
                    throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
                }
                val outputPrefix: com.google.crypto.tink.util.Bytes
                if (variant == noPrefix) {
                    outputPrefix = com.google.crypto.tink.util.Bytes.copyFrom(ByteArray(0))
                } else if (variant != s7.c_2.e && variant != s7.c_2.d) {
                    if (variant != s7.c_2.c) {
                        throw IllegalStateException("Unknown AesCmacParametersParameters.Variant: " + (i as AesCmacParameters).d)
                    }
                    outputPrefix = com.google.crypto.tink.util.Bytes.copyFrom(ByteBuffer.allocate(5).put(1.toByte()).putInt(k as Int).array())
                } else {
                    outputPrefix = com.google.crypto.tink.util.Bytes.copyFrom(ByteBuffer.allocate(5).put(0.toByte()).putInt(k as Int).array())
                }
                // The Tink builder receives i, j and k directly; k may be null only for the f
                // variant, per the checks above.
                return AesCmacKey.builder().setParameters(i as AesCmacParameters).setAesKeyBytes(keyMaterial).setIdRequirement(k as Int?).build()
            }
        }
        // Reached when either i or j is null.
        throw GeneralSecurityException("Cannot build without parameters and/or key material")
    }

    @Throws(GeneralSecurityException::class)
    fun y(): AesCmacParameters {
        // Checks run in the order key size, tag size, variant, so only the first missing one is
        // reported.
        val keySize = i as Int?
        if (keySize == null) {
            throw GeneralSecurityException("key size not set")
        }
        if ((j as Int?) == null) {
            throw GeneralSecurityException("tag size not set")
        }
        if ((k as s7.c_2?) == null) {
            throw GeneralSecurityException("variant not set")
        }
        // k's value is cast to AesCmacParameters.Variant, so k must wrap that type.
        return AesCmacParameters.builder().setKeySizeBytes(keySize).setTagSizeBytes(j as Int)
            .setVariant((k as s7.c_2).value as AesCmacParameters.Variant).build()
    }

    @Throws(GeneralSecurityException::class)
    fun z(): HmacKey {
        val parameters = i as HmacParameters?
        if (parameters != null) {
            val keyMaterial = j as SecretBytes?
            if (keyMaterial != null) {
                // Same size, variant and id checks as x, with s7.c_2.o as the variant that takes
                // no id.
                if (parameters.b != keyMaterial.size()) {
                    throw GeneralSecurityException("Key size mismatch")
                }
                val variant = parameters.d
                val noPrefix = s7.c_2.o
                if (variant != noPrefix && (k as Int?) == null) {
                    throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
                }
                if (variant == noPrefix && (k as Int?) != null) {
                    throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
                }
                val outputPrefix: com.google.crypto.tink.util.Bytes
                if (variant == noPrefix) {
                    outputPrefix = com.google.crypto.tink.util.Bytes.copyFrom(ByteArray(0))
                } else if (variant != s7.c_2.n && variant != s7.c_2.m) {
                    if (variant != s7.c_2.l) {
                        throw IllegalStateException("Unknown HmacParameters.Variant: " + (i as HmacParameters).d)
                    }
                    outputPrefix = com.google.crypto.tink.util.Bytes.copyFrom(ByteBuffer.allocate(5).put(1.toByte()).putInt(k as Int).array())
                } else {
                    outputPrefix = com.google.crypto.tink.util.Bytes.copyFrom(ByteBuffer.allocate(5).put(0.toByte()).putInt(k as Int).array())
                }
                return HmacKey.builder().setParameters(i as HmacParameters).setKeyBytes(keyMaterial).setIdRequirement(k as Int?).build()
            }
        }
        throw GeneralSecurityException("Cannot build without parameters and/or key material")
    }

    companion object {
        @JvmStatic
        fun D(request: ImageRequest, throwable: Throwable): ErrorResult {
            val drawable: Drawable?
            if (throwable is NullRequestDataException) {
                drawable = y5.c_2.b(request, request.fallback)
            } else {
                drawable = y5.c_2.b(request, request.A)
            }
            return ErrorResult(drawable, request, throwable)
        }

        @JvmStatic
        fun L(request: ImageRequest, config: Bitmap.Config): Boolean {
            if (w_2.L(config)) {
                if (request.l) {
                    val target = request.c
                    if (target !is ViewTarget<*>) {
                        return true
                    }
                    val view: View = target.view
                    if (!view.isAttachedToWindow || view.isHardwareAccelerated) {
                        return true
                    }
                }
                return false
            }
            return true
        }

        @JvmStatic
        fun p(observer: f_2, network: Network, isOnline: Boolean) {
            val allNetworks = (observer.i as ConnectivityManager).allNetworks
            var anyOnline = false
            for (candidate in allNetworks) {
                val online = if (candidate == network) {
                    isOnline
                } else {
                    val capabilities = (observer.i as ConnectivityManager).getNetworkCapabilities(candidate)
                    capabilities != null && capabilities.hasCapability(12)
                }
                if (online) {
                    anyOnline = true
                    break
                }
            }
            val callbacks = observer.j as y5.k
            (callbacks.j.get() as ImageLoader?)?.let { callbacks.l = anyOnline } ?: callbacks.a()
        }

    }
}
