/*
 * Dialog button handler for the chat screen, where action selects the branch and each branch ends
 * by finishing the activity.
 */
package app.ui2;

import android.content.DialogInterface;
import android.content.Intent;

import com.selvemex.ting.appnew.ui.AIChatActivity;
import com.selvemex.ting.appnew.ui.WebViewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AIChatDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final AIChatActivity activity;

    public AIChatDialogClickListener(AIChatActivity aIAssistantActivity, int i) {
        this.action = i;
        this.activity = aIAssistantActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.action;
        AIChatActivity aIAssistantActivity = this.activity;
        // Action 0 opens WebViewActivity with title and url extras and then closes the chat
        // screen; any other action only closes it.
        switch (i2) {
            case 0:
                int code = AIChatActivity.DEFAULT_CODE;
                // Throws if the activity is null, before it is used to build the Intent.
                Intrinsics.checkNotNullParameter(aIAssistantActivity, "this$0");
                aIAssistantActivity.startActivity(new Intent(aIAssistantActivity, WebViewActivity.class).putExtra("title", "升级会员").putExtra("url", "https://member.audio-portal.example/upgrade/"));
                aIAssistantActivity.finish();
                return;
            default:
                int code2 = AIChatActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(aIAssistantActivity, "this$0");
                aIAssistantActivity.finish();
                return;
        }
    }
}
