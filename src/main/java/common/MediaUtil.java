// Adapter: androidx.media3.common.util.Assertions, BundleCompat.getBinder and BundleCollectionUtil.fromBundleList under the names the media3 copy uses.
package common;

import android.os.Bundle;
import android.os.IBinder;

import androidx.core.app.BundleCompat;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.BundleCollectionUtil;

import java.util.List;

import crypto.tink.aescmac.SwitchDispatcherStandIns.ArrayBackedList;

import media.BundleReader;

public final class MediaUtil {
    private MediaUtil() {
    }

    public static void checkArgument(boolean expression) {
        Assertions.checkArgument(expression);
    }

    public static void checkState(boolean expression) {
        Assertions.checkState(expression);
    }

    /**
     * The message comes first and the condition second, the reverse of Assertions; a false
     * expression throws IllegalArgumentException carrying the message.
     */
    public static void checkArgumentWithMessage(String message, boolean expression) {
        Assertions.checkArgument(expression, message);
    }

    /**
     * Same swapped order as checkArgumentWithMessage, but a false expression throws
     * IllegalStateException.
     */
    public static void checkStateWithMessage(String message, boolean expression) {
        Assertions.checkState(expression, message);
    }

    /**
     * Makes the same BundleCompat call as BundleHelper.getBinder.
     */
    public static IBinder getBinder(Bundle bundle, String key) {
        return BundleCompat.getBinder(bundle, key);
    }

    /**
     * Each bundle is turned into an object by reader.fromBundle, in list order, and the resulting
     * list is wrapped in ArrayBackedList; an empty bundle list gives an empty wrapper.
     */
    public static ArrayBackedList fromBundleList(BundleReader reader, List<Bundle> bundles) {
        return new ArrayBackedList(BundleCollectionUtil.fromBundleList(reader::fromBundle, bundles));
    }
}
