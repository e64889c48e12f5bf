// Stand-in for material's SwipeDismissBehavior.SettleRunnable (private): keeps settling each animation frame, then reports a dismiss.
package androidx.lifecycle;

import android.view.View;

import androidx.core.view.ViewCompat;

import behavior.SwipeDismissBehavior;

public final class q0_2 implements Runnable {
    private final SwipeDismissBehavior<?> behavior;
    private final View view;
    private final boolean dismiss;

    public q0_2(SwipeDismissBehavior<?> behavior, View view, boolean dismiss) {
        this.behavior = behavior;
        this.view = view;
        this.dismiss = dismiss;
    }

    @Override
    public void run() {
        if (behavior.a != null && behavior.a.continueSettling(true)) {
            ViewCompat.postOnAnimation(view, this);
        } else if (dismiss && behavior.b != null) {
            behavior.b.onDismiss(view);
        }
    }
}
