// Adapter: coil.ImageLoader (enqueue) under the name the adapters type it by.
package imageload;

import coil.request.Disposable;
import coil.request.ImageRequest;

public final class ImageLoader {
    private final coil.ImageLoader loader;

    public ImageLoader(coil.ImageLoader loader) {
        this.loader = loader;
    }

    public Disposable enqueue(ImageRequest request) {
        // Returns at once; the returned Disposable lets the caller cancel the request.
        return loader.enqueue(request);
    }
}
