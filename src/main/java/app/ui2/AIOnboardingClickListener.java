/*
 * Handles a button of a dialog shown by AIOnboardingActivity: mode 0 opens WebViewActivity with
 * title and url extras and then closes the onboarding screen, and every other mode just closes it.
 */
package app.ui2;

import android.content.DialogInterface;
import android.content.Intent;

import com.selvemex.ting.appnew.ui.AIOnboardingActivity;
import com.selvemex.ting.appnew.ui.WebViewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AIOnboardingClickListener implements DialogInterface.OnClickListener {
    /**
     * Picked by whoever builds the listener; the button index passed to onClick is ignored, so
     * each button needs its own instance.
     */
    public final int mode;
    public final AIOnboardingActivity activity;

    public AIOnboardingClickListener(AIOnboardingActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.mode;
        AIOnboardingActivity aIOnboardingActivity = this.activity;
        switch (i2) {
            case 0:
                int i3 = AIOnboardingActivity.FLAGS;
                Intrinsics.checkNotNullParameter(aIOnboardingActivity, "this$0");
                aIOnboardingActivity.startActivity(new Intent(aIOnboardingActivity, WebViewActivity.class).putExtra("title", "升级会员").putExtra("url", "https://member.example/upgrade/"));
                // Finishing after startActivity means Back from the web page does not return to
                // onboarding.
                aIOnboardingActivity.finish();
                return;
            default:
                int i4 = AIOnboardingActivity.FLAGS;
                Intrinsics.checkNotNullParameter(aIOnboardingActivity, "this$0");
                aIOnboardingActivity.finish();
                return;
        }
    }
}
