// Stand-in for material's BaseTransientBottomBar.managerCallback (SnackbarManager.Callback, package-private): the dismiss listener whose drag-state hook pauses and restores the bar's timeout.
package widget;

import com.google.android.material.behavior.SwipeDismissBehavior;

public final class TimeoutCallback {
    public final SwipeDismissBehavior.OnDismissListener listener;

    public TimeoutCallback(SwipeDismissBehavior.OnDismissListener listener) {
        this.listener = listener;
    }
}
