// Adapter: coil.Coil.imageLoader(Context), the app-wide image loader, under the name the adapters call it by.
package imageload;

import android.content.Context;

import coil.Coil;

public final class ImageLoaders {
    private ImageLoaders() {
    }

    public static ImageLoader get(Context context) {
        // Each call makes a new wrapper, but all of them share Coil's single app-wide loader.
        return new ImageLoader(Coil.imageLoader(context));
    }
}
