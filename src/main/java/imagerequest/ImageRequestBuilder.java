// Adapter: coil.request.ImageRequest.Builder as the adapters use it (data and transformations set as fields).
package imagerequest;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

import coil.request.ImageRequest;
import coil.transform.Transformation;

/**
 * Wraps a coil ImageRequest.Builder. Target, placeholder, error and crossfade go straight to that
 * builder and return this for chaining, while data and transformations wait in public fields that
 * build copies in last.
 */
public final class ImageRequestBuilder {
    private final ImageRequest.Builder builder;
    public Object data;
    public List<Transformation> transformations;

    public ImageRequestBuilder(Context context) {
        this.builder = new ImageRequest.Builder(context);
    }

    public ImageRequestBuilder target(ImageView imageView) {
        builder.target(imageView);
        return this;
    }

    public ImageRequestBuilder placeholder(int drawableResId) {
        builder.placeholder(drawableResId);
        return this;
    }

    public ImageRequestBuilder error(int drawableResId) {
        builder.error(drawableResId);
        return this;
    }

    public ImageRequestBuilder crossfade() {
        builder.crossfade(true);
        return this;
    }

    /**
     * Data is always set, a null value included. Transformations are passed only when the field is
     * non-null, so an unset list leaves the builder's own setting.
     */
    public ImageRequest build() {
        builder.data(data);
        if (transformations != null) {
            builder.transformations(transformations);
        }
        return builder.build();
    }
}
