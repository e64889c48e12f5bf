/*
 * Shows one short message dialog at a time, and the dialog closes itself after a delay. show
 * dismisses any dialog still tracked in currentDialog and builds a cancelable Material dialog. It
 * also registers a lifecycle observer when the activity has a lifecycle, and posts a timed dismiss
 * task on the main-thread handler. The dismiss listener later undoes the handler post, the
 * observer and the tracking.
 */
package app.ui2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;

import app.dispatch.CharSequenceExt;
import com.selvemex.ting.R;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import observers.DialogObserver;
import tasks.DialogRunnable;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class MessageDialogs {
    /**
     * Bound to the main looper, so the delayed dismiss runs on the UI thread.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Weak, so a tracked dialog can still be collected once its activity is gone.
     */
    public static WeakReference currentDialog;

    public static void show(Activity activity, String message, long durationMs) {
        // Blank text, or an activity that is finishing or destroyed, shows nothing.
        if (CharSequenceExt.isBlank(message) || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

                // Dismissing the previous dialog fires its own dismiss listener, which cancels its
                // timer before the new dialog is set up.
                Reference weakReference = currentDialog;
                if (weakReference != null) {
                    AppCompatDialog dialog = (AlertDialog) weakReference.get();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, R.style.ThemeOverlay_TingSelvemex_MaterialAlertDialog);
        builder.setMessage(message);
        AlertDialog dialog1 = builder.create();
                dialog1.setCanceledOnTouchOutside(true);
                dialog1.setCancelable(true);
        final DialogRunnable dismissTask = new DialogRunnable(dialog1, 6, activity);
        boolean isObservable = activity instanceof LifecycleOwner;
        DialogObserver messageRunnable = null;
        LifecycleOwner lifecycleOwner = isObservable ? (LifecycleOwner) activity : null;


                if (lifecycleOwner != null) {
                    messageRunnable = new DialogObserver(dialog1, 1);
                }
        if (messageRunnable != null) {
            lifecycleOwner.getLifecycle().addObserver(messageRunnable);
        }
        dialog1.setOnDismissListener(new DialogDismissListener(dismissTask, messageRunnable, dialog1, lifecycleOwner));
        dialog1.show();
                // Set after show; the dismiss listener compares against it to decide whether to
                // clear it.
                currentDialog = new WeakReference<>(dialog1);

                // the dialog stays up for at least 300 ms
                long actualDuration = (durationMs < 300) ? 300 : durationMs;
        // Example: durationMs 100 waits 300 ms, while 900 waits 900 ms.
        MessageDialogs.handler.postDelayed(dismissTask, actualDuration);
    }
}
