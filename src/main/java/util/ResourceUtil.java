// Adapter: material MaterialResources.getDimensionPixelSize under the name the code uses.
package util;

import android.content.Context;
import android.content.res.TypedArray;

import com.google.android.material.resources.MaterialResources;

public final class ResourceUtil {
    private ResourceUtil() {
    }

    public static int getDimensionPixelSize(Context context, TypedArray attributes, int index, int defaultValue) {
        return MaterialResources.getDimensionPixelSize(context, attributes, index, defaultValue);
    }
}
