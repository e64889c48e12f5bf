// Adapter: the member names f_2's library parts use, as extensions on the real library types, handing on to their public members.
package s5

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.media3.common.Format
import androidx.media3.common.text.Cue
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.TimestampAdjuster
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.TrackOutput
import androidx.media3.extractor.text.webvtt.WebvttCueInfo
import androidx.media3.extractor.ts.TsPayloadReader
import androidx.work.Constraints
import androidx.work.impl.model.WorkSpec
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.request.Parameters
import coil.request.Tags
import coil.size.Dimension
import coil.size.Scale
import coil.size.Size
import coil.target.Target
import coil.transform.Transformation
import com.google.crypto.tink.mac.AesCmacParameters
import com.google.crypto.tink.mac.HmacParameters
import okhttp3.Headers

// media3 Format
internal val Format.x: Long
    get() = subsampleOffsetUs

/**
 * Starts a Format.Builder seeded with this format's values, so a changed copy can be built while
 * the original stays as it is.
 */
internal fun Format.c(): Format.Builder = buildUpon()

// media3 TimestampAdjuster, TrackIdGenerator, ExtractorOutput, TrackOutput, ParsableByteArray
internal fun TimestampAdjuster.e(): Long = timestampOffsetUs

/**
 * Advances the generator each time it is called; b and d then read the track id it set.
 */
internal fun TsPayloadReader.TrackIdGenerator.a() = generateNewId()

/** Throws when generateNewId() was not called first (getTrackId does that check). */
internal fun TsPayloadReader.TrackIdGenerator.b() {
    trackId
}

internal val TsPayloadReader.TrackIdGenerator.d: Int
    get() = trackId

internal fun ExtractorOutput.n(id: Int, type: Int): TrackOutput = track(id, type)

internal fun TrackOutput.c(format: Format) = format(format)

/**
 * The argument order is swapped compared with sampleData: here the length comes first and the data
 * second.
 */
internal fun TrackOutput.d(length: Int, data: ParsableByteArray) = sampleData(data, length)

/**
 * Arguments pass through in sampleMetadata's own order, and cryptoData may be null for samples
 * that are not encrypted.
 */
internal fun TrackOutput.e(timeUs: Long, flags: Int, size: Int, offset: Int, cryptoData: TrackOutput.CryptoData?) =
    sampleMetadata(timeUs, flags, size, offset, cryptoData)

/**
 * Counts the bytes between the current read position and the limit.
 */
internal fun ParsableByteArray.a(): Int = bytesLeft()

// media3 WebvttCueInfo, Cue, Cue.Builder
internal val WebvttCueInfo.a: Cue
    get() = cue

internal val Cue.m: Float
    get() = line

internal fun Cue.c(): Cue.Builder = buildUpon()

/** The line number (setLine keeps the line type). */
internal var Cue.Builder.e: Int
    get() = line.toInt()
    set(value) {
        setLine(value.toFloat(), lineType)
    }

/** The line type (setLine keeps the line). */
internal var Cue.Builder.f: Int
    get() = lineType
    set(value) {
        // Keeps the stored Float line as it is, so a fractional line survives a change of line
        // type.
        setLine(line, value)
    }

internal fun Cue.Builder.a(): Cue = build()

// WorkManager WorkSpec, Constraints
internal val WorkSpec.j: Constraints
    get() = constraints

/**
 * The initial delay in milliseconds, as WorkSpec stores it.
 */
internal val WorkSpec.g: Long
    get() = initialDelay

internal val WorkSpec.q: Boolean
    get() = expedited

/**
 * True when the constraints list at least one content URI trigger.
 */
internal fun Constraints.a(): Boolean = hasContentUriTriggers()

internal val Constraints.b: Boolean
    get() = requiresCharging()

internal val Constraints.c: Boolean
    get() = requiresDeviceIdle()

internal val Constraints.d: Boolean
    get() = requiresBatteryNotLow()

// coil ImageRequest, Size
internal val ImageRequest.a: Context
    get() = context

/**
 * Null when the request was built without a target.
 */
internal val ImageRequest.c: Target?
    get() = target

internal val ImageRequest.e: Bitmap.Config
    get() = bitmapConfig

internal val ImageRequest.g: List<Transformation>
    get() = transformations

internal val ImageRequest.i: Headers
    get() = headers

internal val ImageRequest.j: Tags
    get() = tags

/**
 * Whether coil may decode into hardware bitmaps; m tells whether it may fall back to RGB_565.
 */
internal val ImageRequest.l: Boolean
    get() = allowHardware

internal val ImageRequest.m: Boolean
    get() = allowRgb565

internal val ImageRequest.n: Boolean
    get() = premultipliedAlpha

/**
 * Together, o, p and q give the request's policies for the memory cache, the disk cache and
 * network fetching.
 */
internal val ImageRequest.o: CachePolicy
    get() = memoryCachePolicy

internal val ImageRequest.p: CachePolicy
    get() = diskCachePolicy

internal val ImageRequest.q: CachePolicy
    get() = networkCachePolicy

internal val ImageRequest.x: Scale
    get() = scale

internal val ImageRequest.y: Parameters
    get() = parameters

/** The error drawable (coil's getter applies the request's defaults). */
internal val ImageRequest.A: Drawable?
    get() = error

/**
 * Width and height are Dimension values, so either one may be Undefined instead of a pixel count.
 */
internal val Size.a: Dimension
    get() = width

internal val Size.b: Dimension
    get() = height

// Tink AesCmacParameters, HmacParameters
internal val AesCmacParameters.b: Int
    get() = keySizeBytes

/**
 * Converts the Tink variant with s7.c_2.of on each read, so no converted value is cached.
 */
internal val AesCmacParameters.d: s7.c_2
    get() = s7.c_2.of(variant)

internal val HmacParameters.b: Int
    get() = keySizeBytes

/**
 * Converts the variant the same way as the AES-CMAC form above, on each read.
 */
internal val HmacParameters.d: s7.c_2
    get() = s7.c_2.of(variant)
