/*
 * Handles two clicks on the home fragment, chosen by kind. Kind 0 opens search. Any other value
 * opens the AI chat, or opens the sign-in screen through the fragment's result launcher when no
 * access token is stored. The login check reads the encrypted preference store and falls back to a
 * plain one.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.selvemex.ting.appnew.ui.AuthActivity;
import com.selvemex.ting.appnew.ui.SearchActivity;

import java.util.UUID;

public final class FragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final HomeFragment fragment;

    public FragmentClickListener(HomeFragment homeFragment, int kind) {
        this.kind = kind;
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                HomeFragment homeFragment = this.fragment;
                Context context = homeFragment.G();
                homeFragment.K(new Intent(context, SearchActivity.class));
                return;
            }
            default: {
                HomeFragment homeFragment2 = this.fragment;
                Context context = homeFragment2.G();
                int loggedIn = 0;
                SharedPreferences preferences;
                // Encrypted store first, plain store if it cannot be opened
                try {
                    // A new key helper is prepared and the store is reopened on every click. Any
                    // Throwable, not only an Exception, falls back to the plain store.
                    keystore.KeyStoreHelper keyBuilder = new keystore.KeyStoreHelper(context);
                    keyBuilder.prepare();
                    preferences = secureprefs.EncryptedPreferences.create(context, keyBuilder.getKey());
                } catch (Throwable e) {
                    preferences = context.getSharedPreferences("auth_store_plain", 0);
                }
                String deviceId = "";
                String token = preferences.getString("access_token", "");
                // A null or blank access token counts as logged out and skips the device id step.
                if (!app.dispatch.StringUtils.isBlank(token == null ? "" : token)) {
                    String storedId = preferences.getString("device_id", "");
                    if (storedId != null) {
                        deviceId = storedId;
                    }
                    // A missing or blank device id is replaced with a random UUID and saved, so
                    // later clicks reuse that id.
                    if (app.dispatch.StringUtils.isBlank(deviceId)) {
                        deviceId = UUID.randomUUID().toString();
                        preferences.edit().putString("device_id", deviceId).apply();
                    }
                    if (!app.dispatch.StringUtils.isBlank(deviceId)) {
                        loggedIn = 1;
                    }
                }
                if (loggedIn == 0) {
                    // Launching through permissionLauncher delivers the auth screen's result back
                    // to the fragment.
                    androidx.activity.result.ActivityResultLauncher<Intent> activityLauncher = homeFragment2.permissionLauncher;
                    Context context1 = homeFragment2.G();
                    activityLauncher.launch(new Intent(context1, AuthActivity.class));
                } else {
                    homeFragment2.openAiChat();
                }
                return;
            }
        }
    }
}
