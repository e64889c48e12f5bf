// Adapter: androidx.core ViewCompat.postOnAnimation under the name the code uses.
package compat;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class AnimationPostCompat {
    private AnimationPostCompat() {
    }

    public static void postOnAnimation(View view, Runnable action) {
        ViewCompat.postOnAnimation(view, action);
    }
}
