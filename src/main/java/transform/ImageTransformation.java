// Adapter: coil.transform.CircleCropTransformation (the round chat avatars) under the name PlaylistAdapter uses.
package transform;

import android.graphics.Bitmap;

import coil.size.Size;
import coil.transform.CircleCropTransformation;
import coil.transform.Transformation;
import kotlin.coroutines.Continuation;

public final class ImageTransformation implements Transformation {
    private final CircleCropTransformation circleCrop = new CircleCropTransformation();

    @Override
    public String getCacheKey() {
        // Returning the circle crop's key makes coil cache results of this class and of
        // CircleCropTransformation under the same key.
        return circleCrop.getCacheKey();
    }

    @Override
    public Object transform(Bitmap input, Size size, Continuation<? super Bitmap> continuation) {
        // A Kotlin suspend function seen from Java: the continuation passes through, and the
        // result may be the suspension marker rather than a Bitmap.
        return circleCrop.transform(input, size, continuation);
    }
}
