// Adapter: androidx.core ViewCompat.getLayoutDirection under the name the code uses.
package compat;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class LayoutDirectionCompat {
    private LayoutDirectionCompat() {
    }

    public static int getLayoutDirection(View view) {
        return ViewCompat.getLayoutDirection(view);
    }
}
