// The view handle the Me tab's AccountClickListener gets: its view is the screen's root (databinding.MeBinding extends it).
package app.support;

import android.view.View;

public class ViewRef {
    /**
     * May be null; the clear-cache task then skips its Snackbar.
     */
    public View view;
}
