/*
 * Cleans up after a message dialog closes, however it was closed. It cancels the pending
 * auto-dismiss, detaches the lifecycle observer and clears the shared current-dialog reference if
 * that reference still points at this dialog.
 */
package app.ui2;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.Reference;

import androidx.appcompat.app.AlertDialog;
import kotlin.ResultKt;
import observers.DialogObserver;
import tasks.DialogRunnable;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public DialogDismissListener(DialogRunnable dialogHelper, DialogObserver runnable, AlertDialog dialog, LifecycleOwner lifecycleOwner) {
        this.dialogHelper = dialogHelper;
        this.messageRunnable = runnable;
        this.dialog = dialog;
        this.lifecycleOwner = lifecycleOwner;
    }

    public final DialogRunnable dialogHelper;
    public final AlertDialog dialog;
    public final DialogObserver messageRunnable;
    public final LifecycleOwner lifecycleOwner;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        final LifecycleOwner owner = this.lifecycleOwner;
        // Removing the posted task keeps it from firing later on a dialog that is already gone.
        MessageDialogs.handler.removeCallbacks(this.dialogHelper);
        DialogObserver runnable = this.messageRunnable;
        if (runnable != null) {
            // A failure while removing the observer is caught and wrapped, so the dismissal still
            // finishes.
            try {
                owner.getLifecycle().removeObserver(runnable);
            } catch (Throwable e) {
                ResultKt.createFailure(e);
            }
        }
        Reference weakReference = MessageDialogs.currentDialog;
        // A newer dialog may already have replaced this one; the field is cleared only on a match,
        // so the newer dialog stays tracked.
        if ((weakReference != null ? (AlertDialog) weakReference.get() : null) == this.dialog) {
            MessageDialogs.currentDialog = null;
        }
    }
}
