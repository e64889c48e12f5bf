// Stand-in for material's SnackbarManager (package-private): pausing and restoring a bar's timeout, through the public OnDismissListener.onDragStateChanged that does it.
package ui;

import com.google.android.material.behavior.SwipeDismissBehavior;

import widget.TimeoutCallback;

public final class WebViewBinding {
    private static final WebViewBinding INSTANCE = new WebViewBinding();

    public static WebViewBinding getInstance() {
        return INSTANCE;
    }

    public void pauseTimeout(TimeoutCallback callback) {
        // No current-bar check here, unlike SnackbarManager.
        callback.listener.onDragStateChanged(SwipeDismissBehavior.STATE_DRAGGING);
    }

    public void resumeTimeout(TimeoutCallback callback) {
        callback.listener.onDragStateChanged(SwipeDismissBehavior.STATE_IDLE);
    }
}
