/*
 * Opens a fixed upgrade page in WebViewActivity when the dialog button is pressed, whatever dialog
 * or button index triggered it.
 */
package app.playback;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.selvemex.ting.appnew.ui.WebViewActivity;

/** The membership dialog's "立即升级" button: opens the upgrade page in the web view. */
public final class UpgradeClickListener implements DialogInterface.OnClickListener {
    public final Object owner;
    public final int kind;
    public final Context context;

    public UpgradeClickListener(Object owner, int kind, Context context) {
        this.owner = owner;
        this.kind = kind;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The page opens in the app's own WebViewActivity from the stored context; the "url" extra
        // key must match what that activity reads.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", "https://member.example/upgrade/");
        context.startActivity(intent);
    }
}
