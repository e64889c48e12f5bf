/*
 * Wraps a Context in a ContextThemeWrapper for the materialThemeOverlay resolved through attrs and
 * the default style, then reapplies any android:theme or app theme set in the same attrs on top of
 * it.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.selvemex.ting.R;

import androidx.appcompat.view.ContextThemeWrapper;

public abstract class ThemeOverlayUtils {
    /**
     * Index order matters: getResourceId(0) reads android:theme and getResourceId(1) reads the app
     * theme attribute.
     */
    public static final int[] themeAttrs = {
            android.R.attr.theme, R.attr.theme
    };
    public static final int[] overlayAttrs = {
            R.attr.materialThemeOverlay
    };

    /**
     * Returns the context unchanged when no materialThemeOverlay is set. It is also unchanged when
     * the context is already a ContextThemeWrapper for that same overlay, so repeated calls never
     * stack wrappers.
     */
    public static Context wrapWithOverlayTheme(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray expandedA = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        // 0 is the default, meaning no overlay resolved.
        int themeOverlayId = expandedA.getResourceId(0, 0);
        expandedA.recycle();
        boolean contextCurrentlyOverlaid = context instanceof ContextThemeWrapper
                && ((ContextThemeWrapper) context).getThemeResId() == themeOverlayId;

        if (themeOverlayId != 0 && !contextCurrentlyOverlaid) {
            ContextThemeWrapper overlaidContext = new ContextThemeWrapper(context, themeOverlayId);
            // Read through the original context and without the default style arguments.
            TypedArray a = context.obtainStyledAttributes(attrs, themeAttrs);
            int androidThemeId = a.getResourceId(0, 0);
            int appCompatThemeId = a.getResourceId(1, 0);
            a.recycle();
            // android:theme wins when both are set.
            int mThemeResource = androidThemeId != 0 ? androidThemeId : appCompatThemeId;

            if (mThemeResource != 0) {
                // force true lets this theme's values replace the overlay's where both define the
                // same attribute.
                overlaidContext.getTheme().applyStyle(mThemeResource, true);
            }
            return overlaidContext;
        }
        return context;
    }
}
