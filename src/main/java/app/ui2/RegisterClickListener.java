/*
 * Handles clicks for the registration screen's two buttons, chosen by the tag given at
 * construction. Tag 0 closes the activity. Any other tag reads the three text fields, clears old
 * errors and validates the input; if the input passes, it disables the submit button and launches
 * a coroutine in the activity's lifecycle scope with the username and both passwords. Each view
 * field of the activity is checked before use and throws an uninitialized-property exception if
 * the activity has not assigned it yet.
 */
package app.ui2;

import android.app.Activity;
import android.text.Editable;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LifecycleScopedCoroutine;

import com.google.android.material.textfield.TextInputLayout;
import com.selvemex.ting.appnew.ui.RegisterActivity;

import app.dispatch.StringUtils;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.textfield.TextInputEditText;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class RegisterClickListener implements View.OnClickListener {
    public final /* synthetic */ RegisterActivity activity;

    public /* synthetic */ RegisterClickListener(RegisterActivity registerActivity, int index) {
        this.index = index;
        this.activity = registerActivity;
    }

    public final int index;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                {
                    int i = RegisterActivity.STATE_VERSION;
                    Activity activity = this.activity;
                    // The captured activity is checked, then finish closes the screen with no
                    // validation.
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    activity.finish();
                    return;
                }
            default:
                {
                    int i = RegisterActivity.STATE_VERSION;
                    RegisterActivity activity = this.activity;
                    TextInputEditText usernameField = activity.etUsername;
                    // A null field means the activity has not assigned its views yet. The helper
                    // call always throws, so the throw null after it is never reached.
                    if (usernameField == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("etUsername");
                        throw null;
                    }
                    Editable text = usernameField.getText();
                    String s;
                    // A null Editable becomes the empty string, which then fails the length check
                    // instead of causing a null dereference.
                    if (text == null || (s = text.toString()) == null) {
                        s = "";
                    }
                    // Only the username is trimmed; passwords keep any surrounding spaces, and
                    // those spaces count toward their length.
                    String username = StringUtils.trim(s).toString();
                    TextInputEditText passwordField = activity.etPassword;
                    if (passwordField == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("etPassword");
                        throw null;
                    }
                    Editable text1 = passwordField.getText();
                    String password;
                    if (text1 == null || (password = text1.toString()) == null) {
                        password = "";
                    }
                    TextInputEditText confirmField = activity.etPassword2;
                    if (confirmField == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("etPassword2");
                        throw null;
                    }
                    Editable text2 = confirmField.getText();
                    String confirm;
                    if (text2 == null || (confirm = text2.toString()) == null) {
                        confirm = "";
                    }
                    TextInputLayout usernameLayout = activity.tilUsername;
                    if (usernameLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tilUsername");
                        throw null;
                    }
                    // All three errors are cleared before validating, so a message from an earlier
                    // attempt never stays beside a field that now passes.
                    usernameLayout.setError(null);
                    TextInputLayout passwordLayout = activity.tilPassword;
                    if (passwordLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tilPassword");
                        throw null;
                    }
                    passwordLayout.setError(null);
                    TextInputLayout confirmLayout = activity.tilPassword2;
                    if (confirmLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tilPassword2");
                        throw null;
                    }
                    confirmLayout.setError(null);
                    // The checks run in order and stop at the first failure, so only one field
                    // shows an error. For example, a one-character username gets the username
                    // error and the passwords are not checked. The trimmed username must be 2 to
                    // 20 characters long, inclusive.
                    if (username.length() >= 2 && username.length() <= 20) {
                        // The password must be 6 to 20 characters long, inclusive: 5 fails, while
                        // 6 and 20 pass.
                        if (password.length() >= 6 && password.length() <= 20) {
                            // This is a plain equals comparison, so case and trailing spaces must
                            // match exactly.
                            if (!password.equals(confirm)) {
                                TextInputLayout layout = activity.tilPassword2;
                                if (layout == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("tilPassword2");
                                    throw null;
                                }
                                layout.setError("\u4e24\u6b21\u5bc6\u7801\u4e0d\u4e00\u81f4");
                            } else {
                                View submitButton = activity.btnSubmit;
                                if (submitButton == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("btnSubmit");
                                    throw null;
                                }
                                // The button is disabled first, so further taps do nothing while
                                // the launched request is pending.
                                submitButton.setEnabled(false);
                                // The coroutine runs in the activity's lifecycle scope, so it is
                                // cancelled when the activity is destroyed. It receives the
                                // confirm text as well as the password.
                                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                        (Function2) new LifecycleScopedCoroutine(activity, username, password, confirm, null, 4));
                            }
                        } else {
                            TextInputLayout layout = activity.tilPassword;
                            if (layout == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("tilPassword");
                                throw null;
                            }
                            layout.setError("\u5bc6\u7801\u957f\u5ea6\u987b\u5728 6-20 \u4e2a\u5b57\u7b26");
                        }
                    } else {
                        TextInputLayout layout = activity.tilUsername;
                        if (layout == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tilUsername");
                            throw null;
                        }
                        layout.setError("\u7528\u6237\u540d\u957f\u5ea6\u987b\u5728 2-20 \u4e2a\u5b57\u7b26");
                    }
                    return;
                }
        }
    }
}
