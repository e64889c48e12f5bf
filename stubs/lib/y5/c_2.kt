// Stand-in for coil's request helpers in Requests.kt (internal): a = allowInexactSize, b = the drawable a request resolved.
package y5

import android.graphics.drawable.Drawable
import coil.request.ImageRequest
import coil.size.Precision
import coil.size.ViewSizeResolver
import coil.target.ImageViewTarget

object c_2 {
    /** Whether the decoded image may differ from the requested size (coil's ImageRequest.allowInexactSize). */
    @JvmStatic
    fun a(request: ImageRequest): Boolean = when (request.precision) {
        Precision.EXACT -> false
        Precision.INEXACT -> true
        Precision.AUTOMATIC -> {
            // Only ImageViewTarget matches here; coil accepts any ViewTarget holding an ImageView.
            val target = request.target
            val sizeResolver = request.sizeResolver
            // No size resolver set explicitly: coil falls back to the display size, which is inexact.
            request.defined.sizeResolver == null ||
                (target is ImageViewTarget && sizeResolver is ViewSizeResolver<*> &&
                    target.view === sizeResolver.view)
        }
    }

    /** The drawable the request resolved (ImageRequest's own getters already apply coil's defaults). */
    @JvmStatic
    fun b(request: ImageRequest, drawable: Drawable?): Drawable? = drawable
}
