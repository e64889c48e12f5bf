// Stand-in for coil's internal result hand-off: the image result.
package requests

import coil.request.ImageResult

class LoadResult(@JvmField val result: ImageResult)
