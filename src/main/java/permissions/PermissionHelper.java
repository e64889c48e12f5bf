// Adapter: androidx.core.content.ContextCompat's permission check under the name the code calls it by.
package permissions;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Adapter: ContextCompat.checkSelfPermission (0 = granted). */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
