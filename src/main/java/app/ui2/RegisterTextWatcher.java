/*
 * Watches text changes in the three registration fields, chosen by tag. Tag 0 watches the
 * username; any other tag passes the change to the activity's onPasswordChanged. For the username,
 * it clears the error, trims the text read back from the field and, for a non-blank value, either
 * shows a length error or starts a coroutine with that username in the activity's lifecycle scope.
 * The coroutine handle is kept in activity.job, and the previous job is cancelled first. The
 * before-change and on-change callbacks do nothing.
 */
package app.ui2;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.lifecycle.g0_2;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.textfield.TextInputLayout;
import com.selvemex.ting.appnew.ui.RegisterActivity;

import app.dispatch.CharSequenceExt;
import app.dispatch.StringUtils;
import kotlinx.coroutines.Job;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.textfield.TextInputEditText;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

public final class RegisterTextWatcher implements TextWatcher {
    public final RegisterActivity activity;
    public final int index;

    public /* synthetic */ RegisterTextWatcher(RegisterActivity registerActivity, int index) {
        this.index = index;
        this.activity = registerActivity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        switch (index) {
            case 0:
                {
                    RegisterActivity activity = this.activity;
                    TextInputLayout layout = activity.tilUsername;
                    if (layout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tilUsername");
                        throw null;
                    }
                    layout.setError(null);
                    TextInputEditText usernameField = activity.etUsername;
                    if (usernameField == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("etUsername");
                        throw null;
                    }
                    // The text is read from the field itself rather than from the editable
                    // argument, and null becomes the empty string.
                    Editable text = usernameField.getText();
                    String s;
                    if (text == null || (s = text.toString()) == null) {
                        s = "";
                    }
                    String username = StringUtils.trim(s).toString();
                    // A blank username leaves the error cleared and starts nothing, so an emptied
                    // field shows no complaint while the user types.
                    if (!CharSequenceExt.isBlank(username)) {
                        if (username.length() >= 2 && username.length() <= 20) {
                            // Each change that gives a valid length cancels the prior job before
                            // launching a new one. For example, typing ab and then abc cancels the
                            // job for ab and keeps only the one for abc.
                            Job job = activity.job;
                            if (job != null) {
                                job.cancel(null);
                            }
                            activity.job = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                    (Function2) new g0_2(activity, username, null, 6));
                        } else {
                            TextInputLayout layout1 = activity.tilUsername;
                            if (layout1 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("tilUsername");
                                throw null;
                            }
                            layout1.setError("\u7528\u6237\u540d\u957f\u5ea6\u987b\u5728 2-20 \u4e2a\u5b57\u7b26");
                        }
                    }
                    return;
                }
            // Tag 1 and any other tag run the same password handler.
            case 1:
                RegisterActivity.onPasswordChanged(this.activity);
                return;
            default:
                RegisterActivity.onPasswordChanged(this.activity);
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int i4 = this.index;
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int i4 = this.index;
    }
}
