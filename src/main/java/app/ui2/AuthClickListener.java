/*
 * Click handler for the sign-in screen. Kind 0 closes the activity. Any other kind validates the
 * username and password fields and starts the login coroutine.
 */
package app.ui2;

import android.os.Handler;
import android.text.Editable;
import android.view.View;

import app.databinding.AuthBinding;
import app.dispatch.CharSequenceExt;
import app.dispatch.StringUtils;
import kotlin.jvm.internal.Intrinsics;
import app.task.CoroutineTask;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.selvemex.ting.appnew.ui.AuthActivity;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;

public final class AuthClickListener implements View.OnClickListener {
    public final int kind;
    public final AuthActivity activity;

    public AuthClickListener(AuthActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                int i5 = AuthActivity.UNSET_INDEX;
                AuthActivity this$0 = this.activity;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.finish();
                break;
            default:
                int i = AuthActivity.UNSET_INDEX;
                AuthActivity authActivity = this.activity;
                AuthBinding binding = authActivity.binding;
                if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                // A null Editable becomes an empty string, so the blank check below catches it.
                Editable text = ((TextInputEditText) binding.usernameInput).getText();
                String raw;
                String username = ((text == null || (raw = text.toString()) == null) ? "" : raw);
                username = StringUtils.trim(username).toString();
                AuthBinding binding2 = authActivity.binding;
                if (binding2 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                Editable passwordText = ((TextInputEditText) binding2.passwordInput).getText();
                // Same null-to-empty handling as for the username.
                String password = ((passwordText != null ? passwordText.toString() : null) != null ? passwordText.toString() : "");

                password = StringUtils.trim(password).toString();
                // Both values are trimmed before the check, so whitespace-only input counts as
                // missing and the error message shows for 1600 ms.
                if (CharSequenceExt.isBlank(username) || CharSequenceExt.isBlank(password)) {
                    Handler h_handler = MessageDialogs.handler;
                    MessageDialogs.show(authActivity, "请输入用户名和密码", 1600L);
                } else {
                    AuthBinding bindingBtn = authActivity.binding;
                    if (bindingBtn == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                    ((MaterialButton) bindingBtn.loginButton).setEnabled(false);
                    // The task gets the trimmed credentials and runs in the activity's lifecycle
                    // scope.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(authActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoroutineTask(authActivity, username, password, null, 5));
                }
                break;
        }
    }
}
