// Adapter: coil request classes under the obfuscated names the code uses: k ImageRequest, o_2 Options, b_2 CachePolicy, f_2 ErrorResult, n_2 NullRequestDataException.
package t5

import android.content.Context
import android.graphics.Bitmap
import coil.request.CachePolicy
import coil.request.Options
import coil.request.Parameters
import coil.request.Tags
import coil.size.Scale
import coil.size.Size
import okhttp3.Headers

typealias k = coil.request.ImageRequest

typealias o_2 = Options

typealias b_2 = CachePolicy

typealias f_2 = coil.request.ErrorResult

typealias n_2 = coil.request.NullRequestDataException

/** Options in the argument order R8 left (no colour space, no disk cache key). */
fun o_2(context: Context, config: Bitmap.Config, size: Size, scale: Scale, allowInexactSize: Boolean,
        allowRgb565: Boolean, premultipliedAlpha: Boolean, headers: Headers, tags: Tags, parameters: Parameters,
        memoryCachePolicy: CachePolicy, diskCachePolicy: CachePolicy, networkCachePolicy: CachePolicy): Options =
    Options(context, config, null, size, scale, allowInexactSize, allowRgb565, premultipliedAlpha, null, headers, tags,
        parameters, memoryCachePolicy, diskCachePolicy, networkCachePolicy)
