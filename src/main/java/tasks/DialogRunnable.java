// The delayed auto-dismiss of MessageDialogs' message dialog (kind 6): closes it while its activity is still alive.
package tasks;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/**
 * Running after the dialog was already closed does nothing, since only a dialog still showing is
 * dismissed.
 */
public final class DialogRunnable implements Runnable {
    public final AlertDialog dialog;
    public final int kind;
    public final Activity activity;

    public DialogRunnable(AlertDialog dialog, int kind, Activity activity) {
        this.dialog = dialog;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Once the activity is destroyed its window is gone; the lifecycle observer has dismissed the dialog then.
        if (dialog.isShowing() && !activity.isDestroyed()) {
            dialog.dismiss();
        }
    }
}
