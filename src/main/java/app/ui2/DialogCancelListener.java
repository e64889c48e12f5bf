/*
 * Cancel handler shared by two screens: kind 0 finishes the chat activity and any other kind
 * finishes the onboarding activity.
 */
package app.ui2;

import android.content.DialogInterface;

import com.selvemex.ting.appnew.ui.AIChatActivity;
import com.selvemex.ting.appnew.ui.AIOnboardingActivity;

import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Intrinsics;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final int kind;
    public final AppCompatActivity activity;

    public DialogCancelListener(AppCompatActivity baseActivity, int i) {
        this.kind = i;
        this.activity = baseActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // The stored activity is cast according to kind, so kind must match the activity's real
        // type or the cast throws ClassCastException before anything is finished.
        switch (this.kind) {
            case 0:
                AIChatActivity aIChatActivity = (AIChatActivity) this.activity;
                int code = AIChatActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(aIChatActivity, "this$0");
                aIChatActivity.finish();
                return;
            default:
                AIOnboardingActivity aIOnboardingActivity = (AIOnboardingActivity) this.activity;
                int code2 = AIOnboardingActivity.ONBOARDING_CODE;
                Intrinsics.checkNotNullParameter(aIOnboardingActivity, "this$0");
                aIOnboardingActivity.finish();
                return;
        }
    }
}
