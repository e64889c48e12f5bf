// Stand-in for material's SwipeDismissBehavior.listener as BaseTransientBottomBar sets it (its bar and manager callback are package-private): hands on to the public OnDismissListener.
package widget;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

public final class ClickListener {
    public final SwipeDismissBehavior.OnDismissListener listener;
    public final Owner owner;

    public ClickListener(SwipeDismissBehavior.OnDismissListener listener) {
        this.listener = listener;
        this.owner = new Owner(new TimeoutCallback(listener));
    }

    public void onDismiss(View view) {
        listener.onDismiss(view);
    }

    /** The bar that owns the listener: its timeout callback. */
    public static final class Owner {
        public final TimeoutCallback timeoutCallback;

        Owner(TimeoutCallback timeoutCallback) {
            this.timeoutCallback = timeoutCallback;
        }
    }
}
