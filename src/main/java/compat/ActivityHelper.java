// Adapter: androidx.core.app.ActivityCompat under the name the code calls it by.
package compat;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/** Adapter: ActivityCompat.requestPermissions. */
public final class ActivityHelper {
    private ActivityHelper() {
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
