/*
 * Routes taps on the profile page's menu entries to their screens, chosen by the mode each
 * listener was built with. Modes 1, 2, 3 and 5 first run the same sign-in check: they open the
 * auth preferences, encrypted with a keystore key or a plain file if that setup throws, and treat
 * a non-blank access token as signed in, sending users without one to AuthActivity instead. Mode 0
 * opens AuthActivity directly, mode 4 opens the cache screen with no check, and any other mode
 * shows an about dialog. Every click rebuilds the preferences, so nothing is kept between taps.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.selvemex.ting.appnew.ui.AuthActivity;
import com.selvemex.ting.appnew.ui.FavoritesActivity;
import com.selvemex.ting.appnew.ui.MyCacheActivity;
import com.selvemex.ting.appnew.ui.MyPlaylistsActivity;
import com.selvemex.ting.appnew.ui.PlayHistoryActivity;
import com.selvemex.ting.appnew.ui.WebViewActivity;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import secureprefs.EncryptedPreferences;
import keystore.KeyStoreHelper;

public final class MainMenuClickListener implements View.OnClickListener {
    /**
     * One listener is built per menu entry; mode alone decides the destination, and the clicked
     * view is ignored.
     */
    public final int mode;
    public final MeFragment host;

    public MainMenuClickListener(MeFragment host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        // Set to 1 only when the sign-in check passes; one case runs per click, so it starts at 0
        // on each click.
        int authorized = 0;
        // Shared by all cases; each checking case assigns it in either the try or the catch before
        // reading it.
        SharedPreferences sharedPreferences;
        switch (this.mode) {
            case 0:
                Fragment fragment0 = this.host;
                // requireContext throws IllegalStateException when the fragment is not attached,
                // so these taps must arrive while it is attached.
                Context context0 = fragment0.requireContext();
                fragment0.startActivity(new Intent(context0, AuthActivity.class));
                return;
                
            case 1:
                Fragment fragment1 = this.host;
                Context context1 = fragment1.requireContext();
                // Any Throwable from preparing the keystore or building the encrypted preferences,
                // Errors included, switches this click to the plain file; nothing records the
                // failure, so the next click tries the keystore again.
                try {
                    KeyStoreHelper keyStoreHelper = new KeyStoreHelper(context1);
                    keyStoreHelper.prepare();
                    sharedPreferences = EncryptedPreferences.create(context1, keyStoreHelper.getKey());
                } catch (Throwable th) {
                    // 0 is Context.MODE_PRIVATE; a file that does not exist yet reads as empty, so
                    // a fallback read finds no token unless one was written there.
                    sharedPreferences = context1.getSharedPreferences("auth_store_plain", 0);
                }
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "run(...)");
                // A null or blank token counts as signed out; null is turned into an empty string
                // before isBlank.
                String authToken = sharedPreferences.getString("access_token", "");
                if (!StringsKt.isBlank(authToken == null ? "" : authToken)) {
                    // A signed-in user gets a device id on the first check: a random UUID stored
                    // with apply(), which updates the in-memory preferences at once and writes the
                    // file in the background.
                    String deviceId = sharedPreferences.getString("device_id", "");
                    if (deviceId == null) {
                        deviceId = "";
                    }
                    // A missing id, null or blank, is replaced; an existing non-blank id is kept,
                    // so the id stays the same across clicks.
                    if (StringsKt.isBlank(deviceId)) {
                        deviceId = UUID.randomUUID().toString();
                        Intrinsics.checkNotNullExpressionValue(deviceId, "toString(...)");
                        sharedPreferences.edit().putString("device_id", deviceId).apply();
                    }
                    // A UUID string is never blank, so once the token is non-blank this test
                    // passes on every path.
                    if (!StringsKt.isBlank(deviceId)) {
                        authorized = 1;
                    }
                }
                // With authorized still 0 the user is sent to AuthActivity, whatever entry was
                // tapped.
                if (authorized == 0) {
                    fragment1.startActivity(new Intent(context1, AuthActivity.class));
                } else {
                    // Signed-in users get the page named by the url extra in WebViewActivity.
                    fragment1.startActivity(new Intent(context1, WebViewActivity.class).putExtra("title", "升级会员").putExtra("url", "https://member.example/upgrade/"));
                }
                return;
                
            // Same sign-in check as mode 1, ending in FavoritesActivity instead of the web page.
            case 2:
                Fragment fragment2 = this.host;
                Context context2 = fragment2.requireContext();
                try {
                    KeyStoreHelper keyStoreHelper = new KeyStoreHelper(context2);
                    keyStoreHelper.prepare();
                    sharedPreferences = EncryptedPreferences.create(context2, keyStoreHelper.getKey());
                } catch (Throwable th) {
                    sharedPreferences = context2.getSharedPreferences("auth_store_plain", 0);
                }
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "run(...)");
                String authToken2 = sharedPreferences.getString("access_token", "");
                if (!StringsKt.isBlank(authToken2 == null ? "" : authToken2)) {
                    String deviceId = sharedPreferences.getString("device_id", "");
                    if (deviceId == null) {
                        deviceId = "";
                    }
                    if (StringsKt.isBlank(deviceId)) {
                        deviceId = UUID.randomUUID().toString();
                        Intrinsics.checkNotNullExpressionValue(deviceId, "toString(...)");
                        sharedPreferences.edit().putString("device_id", deviceId).apply();
                    }
                    if (!StringsKt.isBlank(deviceId)) {
                        authorized = 1;
                    }
                }
                if (authorized == 0) {
                    Context ctx = fragment2.requireContext();
                    fragment2.startActivity(new Intent(ctx, AuthActivity.class));
                } else {
                    Context ctx = fragment2.requireContext();
                    fragment2.startActivity(new Intent(ctx, FavoritesActivity.class));
                }
                return;
                
            // Same check again, leading to MyPlaylistsActivity.
            case 3:
                Fragment fragment3 = this.host;
                Context context3 = fragment3.requireContext();
                try {
                    KeyStoreHelper keyStoreHelper = new KeyStoreHelper(context3);
                    keyStoreHelper.prepare();
                    sharedPreferences = EncryptedPreferences.create(context3, keyStoreHelper.getKey());
                } catch (Throwable th) {
                    sharedPreferences = context3.getSharedPreferences("auth_store_plain", 0);
                }
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "run(...)");
                String authToken3 = sharedPreferences.getString("access_token", "");
                if (!StringsKt.isBlank(authToken3 == null ? "" : authToken3)) {
                    String deviceId = sharedPreferences.getString("device_id", "");
                    if (deviceId == null) {
                        deviceId = "";
                    }
                    if (StringsKt.isBlank(deviceId)) {
                        deviceId = UUID.randomUUID().toString();
                        Intrinsics.checkNotNullExpressionValue(deviceId, "toString(...)");
                        sharedPreferences.edit().putString("device_id", deviceId).apply();
                    }
                    if (!StringsKt.isBlank(deviceId)) {
                        authorized = 1;
                    }
                }
                if (authorized == 0) {
                    Context ctx = fragment3.requireContext();
                    fragment3.startActivity(new Intent(ctx, AuthActivity.class));
                } else {
                    Context ctx = fragment3.requireContext();
                    fragment3.startActivity(new Intent(ctx, MyPlaylistsActivity.class));
                }
                return;
                
            // The cache screen opens without the sign-in check.
            case 4:
                Fragment fragment4 = this.host;
                Context ctx4 = fragment4.requireContext();
                fragment4.startActivity(new Intent(ctx4, MyCacheActivity.class));
                return;
                
            // Same check, leading to PlayHistoryActivity.
            case 5:
                Fragment fragment5 = this.host;
                Context context5 = fragment5.requireContext();
                try {
                    KeyStoreHelper keyStoreHelper = new KeyStoreHelper(context5);
                    keyStoreHelper.prepare();
                    sharedPreferences = EncryptedPreferences.create(context5, keyStoreHelper.getKey());
                } catch (Throwable th) {
                    sharedPreferences = context5.getSharedPreferences("auth_store_plain", 0);
                }
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "run(...)");
                String authToken5 = sharedPreferences.getString("access_token", "");
                if (!StringsKt.isBlank(authToken5 == null ? "" : authToken5)) {
                    String deviceId = sharedPreferences.getString("device_id", "");
                    if (deviceId == null) {
                        deviceId = "";
                    }
                    if (StringsKt.isBlank(deviceId)) {
                        deviceId = UUID.randomUUID().toString();
                        Intrinsics.checkNotNullExpressionValue(deviceId, "toString(...)");
                        sharedPreferences.edit().putString("device_id", deviceId).apply();
                    }
                    if (!StringsKt.isBlank(deviceId)) {
                        authorized = 1;
                    }
                }
                if (authorized == 0) {
                    Context ctx5 = fragment5.requireContext();
                    fragment5.startActivity(new Intent(ctx5, AuthActivity.class));
                } else {
                    Context ctx5 = fragment5.requireContext();
                    fragment5.startActivity(new Intent(ctx5, PlayHistoryActivity.class));
                }
                return;
                
            // Any mode outside 0 to 5 shows the about dialog; it needs no sign-in and opens no
            // screen.
            default:
                Context context7 = this.host.requireContext();
                // 0 passes no theme override, so the dialog uses the context's theme.
                MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(context7, 0);
                dialogBuilder.setTitle("关于");
                dialogBuilder.setMessage("青枫音乐盒子\n青枫会员福利APP，新增智能语音陪伴。\n感谢您一路的陪伴！\n---青枫小二");
                // A null listener leaves the button to just dismiss the dialog.
                dialogBuilder.setPositiveButton("知道了", null);
                dialogBuilder.show();
                return;
        }
    }
}
