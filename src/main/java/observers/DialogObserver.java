// Lifecycle observer of MessageDialogs' message dialog: dismisses it when its host is destroyed (kind 1).
package observers;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class DialogObserver implements LifecycleEventObserver {
    public final AlertDialog dialog;
    public final int kind;

    public DialogObserver(AlertDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    /**
     * Only ON_DESTROY acts; the isShowing check leaves an already dismissed dialog untouched on a
     * repeated event.
     */
    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // A dialog left showing on a destroyed activity would leak its window.
        if (event == Lifecycle.Event.ON_DESTROY && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
