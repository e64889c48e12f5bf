// Stand-in for coil's internal request hand-off: the image request to run.
package requests

import coil.request.ImageRequest

class LoadRequest(@JvmField val request: ImageRequest)
