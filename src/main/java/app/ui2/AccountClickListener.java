/*
 * Click handler for the account screen, where action chooses the job. Action 0 signs the user out:
 * it opens the auth preferences and treats a non-blank access token as signed in. It then clears
 * every stored key except the device id, refreshes the fragment's account views and reports the
 * outcome in a Snackbar on the scroll view. Any other action starts a FragmentActionTask in the
 * fragment's lifecycle scope with the application context.
 */
package app.ui2;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;

import java.util.UUID;

import app.dispatch.StringUtils;
import keystore.KeyStoreHelper;
import secureprefs.EncryptedPreferences;
import app.support.ViewRef;
import app.tasks.FragmentActionTask;
import com.google.android.material.snackbar.Snackbar;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class AccountClickListener implements View.OnClickListener {
    public final int action;
    public final MeFragment fragment;
    /**
     * Holds the NestedScrollView used as the Snackbar anchor for action 0; the same reference is
     * handed to FragmentActionTask otherwise.
     */
    public final ViewRef settings;

    public AccountClickListener(MeFragment meFragment, ViewRef viewRef, int i) {
        this.action = i;
        this.fragment = meFragment;
        this.settings = viewRef;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                NestedScrollView scrollView = (NestedScrollView) this.settings.view;
                MeFragment meFragment = this.fragment;
                Context context = meFragment.requireContext();
                // Falls back to plain preferences when the encrypted store cannot be opened
                SharedPreferences preferences;
                // Any Throwable while preparing the key or opening the encrypted store drops to
                // the private plain file, so reads still work but see only what was saved there.
                try {
                    KeyStoreHelper keyBuilder = new KeyStoreHelper(context);
                    keyBuilder.prepare();
                    preferences = EncryptedPreferences.create(context, keyBuilder.getKey());
                } catch (Throwable th) {
                    preferences = context.getSharedPreferences("auth_store_plain", 0);
                }
                Intrinsics.checkNotNullExpressionValue(preferences, "run(...)");
                String deviceId = "";
                String token = preferences.getString("access_token", "");
                boolean loggedIn;
                // A null token counts as blank. While checking, a missing device id is generated
                // and saved, and since a random UUID string is never blank, loggedIn ends up true
                // exactly when the token is non-blank.
                if (!StringUtils.isBlank(token == null ? "" : token)) {
                    String storedId = preferences.getString("device_id", "");
                    if (storedId == null) {
                        storedId = "";
                    }
                    if (StringUtils.isBlank(storedId)) {
                        storedId = UUID.randomUUID().toString();
                        Intrinsics.checkNotNullExpressionValue(storedId, "toString(...)");
                        preferences.edit().putString("device_id", storedId).apply();
                    }
                    loggedIn = !StringUtils.isBlank(storedId);
                } else {
                    loggedIn = false;
                }
                if (!loggedIn) {
                    Snackbar.make(scrollView, "当前未登录", Snackbar.LENGTH_SHORT).show();
                } else {
                    // The store is opened again by the same encrypted-then-plain rule before it is
                    // edited.
                    Context context1 = meFragment.requireContext();
                    SharedPreferences preferences1;
                    try {
                        KeyStoreHelper keyBuilder = new KeyStoreHelper(context1);
                        keyBuilder.prepare();
                        preferences1 = EncryptedPreferences.create(context1, keyBuilder.getKey());
                    } catch (Throwable th) {
                        preferences1 = context1.getSharedPreferences("auth_store_plain", 0);
                    }
                    Intrinsics.checkNotNullExpressionValue(preferences1, "run(...)");
                    String currentId = preferences1.getString("device_id", "");
                    if (currentId != null) {
                        deviceId = currentId;
                    }
                    // Regenerates the id if it is still blank, so the id written back after
                    // clearing is never empty. SharedPreferences applies clear() before the puts
                    // of the same edit, so that id survives the clear.
                    if (StringUtils.isBlank(deviceId)) {
                        deviceId = UUID.randomUUID().toString();
                        Intrinsics.checkNotNullExpressionValue(deviceId, "toString(...)");
                        preferences1.edit().putString("device_id", deviceId).apply();
                    }
                    // Clears the session but keeps the device id
                    preferences1.edit().clear().putString("device_id", deviceId).apply();
                    // Runs after the clear so the fragment's account views are rebuilt from the
                    // emptied store.
                    meFragment.refreshAccount();
                    Snackbar.make(scrollView, "已退出登录", Snackbar.LENGTH_SHORT).show();
                }
                return;
            }
            default: {
                Fragment fragment = this.fragment;
                Context applicationContext = fragment.requireContext().getApplicationContext();
                // The task gets the application context, which outlives the fragment, and runs in
                // the fragment's lifecycle scope, so it is cancelled when that lifecycle is
                // destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FragmentActionTask(fragment, applicationContext, this.settings, null, 8));
                return;
            }
        }
    }
}
