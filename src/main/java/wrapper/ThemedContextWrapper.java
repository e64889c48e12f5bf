// Adapter: androidx.appcompat ContextThemeWrapper under the name the code uses; themeResId is the overlay it was made with (getThemeResId()).
package wrapper;

import android.content.Context;

import androidx.appcompat.view.ContextThemeWrapper;

public class ThemedContextWrapper extends ContextThemeWrapper {
    public final int themeResId;

    public ThemedContextWrapper(Context base, int themeResId) {
        super(base, themeResId);
        this.themeResId = themeResId;
    }
}
