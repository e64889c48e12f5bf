package snackbar;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/** Adapter: Material's Snackbar.make with the short duration the code leaves out. */
public final class SnackbarHelper {
    private SnackbarHelper() {
    }

    public static Snackbar make(View view, CharSequence text) {
        return Snackbar.make(view, text, Snackbar.LENGTH_SHORT);
    }
}
