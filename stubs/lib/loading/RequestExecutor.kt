// Stand-in for coil's RealImageLoader execute path (internal): runs a request on a public ImageLoader.
package loading

import coil.ImageLoader
import requests.LoadRequest
import requests.LoadResult

class RequestExecutor(private val imageLoader: ImageLoader) {
    suspend fun execute(request: LoadRequest): LoadResult = LoadResult(imageLoader.execute(request.request))
}
