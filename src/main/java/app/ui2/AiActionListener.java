/*
 * Handles clicks for two screens, chosen by the mode that each constructor fixes. In mode 0, on
 * the chat screen, it first makes sure audio recording is permitted, then flips the activity's
 * voiceMode flag and swaps which input controls are visible. In mode 1, on the onboarding screen,
 * it reads a nickname and three radio choices and saves them to the ai_prefs preferences. It then
 * passes them to a background coroutine when a positive uid is stored, and replaces onboarding
 * with the chat screen. The three view fields hold different widget types in each mode, so the
 * casts in onClick depend on the matching constructor.
 */
package app.ui2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.selvemex.ting.R;
import com.selvemex.ting.appnew.ui.AIChatActivity;
import com.selvemex.ting.appnew.ui.AIOnboardingActivity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import keystore.KeyStoreHelper;
import androidx.core.content.ContextCompat;
import secureprefs.EncryptedPreferences;
import app.dispatch.StringUtils;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class AiActionListener implements View.OnClickListener {
    /**
     * 0 means the chat voice toggle and 1 means onboarding submit; only the constructors set it.
     */
    public final int mode;
    public final AppCompatActivity host;
    public final EditText input;

    /**
     * The widget type depends on mode: in mode 0 these are a TextView, an ImageView and a plain
     * View; in mode 1 they are three RadioGroups for age, gender and personality.
     */
    public final View primary;
    public final View secondary;

    public final View tertiary;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                AIChatActivity aIChatActivity = (AIChatActivity) this.host;
                TextView textView = (TextView) this.primary;
                ImageView imageView = (ImageView) this.secondary;
                View view2 = this.tertiary;
                // Any result other than 0 (granted) requests the permission with request code 1001
                // and leaves voiceMode unchanged, so the toggle only happens on a click made once
                // the permission is held.
                if (ContextCompat.checkSelfPermission(aIChatActivity, "android.permission.RECORD_AUDIO") != 0) {
                    ActivityCompat.requestPermissions(aIChatActivity, new String[]{"android.permission.RECORD_AUDIO"}, 1001);
                } else {
                    boolean z = !aIChatActivity.voiceMode;
                    aIChatActivity.voiceMode = z;
                    // Voice mode hides the text field and the tertiary view, shows the TextView
                    // and turns the button icon into an edit icon; leaving voice mode restores the
                    // field and the microphone icon.
                    if (z) {
                        this.input.setVisibility(8);
                        textView.setVisibility(0);
                        imageView.setImageResource(android.R.drawable.ic_menu_edit);
                        view2.setVisibility(8);
                    } else {
                        this.input.setVisibility(0);
                        textView.setVisibility(8);
                        imageView.setImageResource(android.R.drawable.ic_btn_speak_now);
                        view2.setVisibility(0);
                    }
                }
                return;
            default:
                AIOnboardingActivity aIOnboardingActivity = (AIOnboardingActivity) this.host;
                RadioGroup radioGroup = (RadioGroup) this.primary;
                RadioGroup radioGroup2 = (RadioGroup) this.secondary;
                RadioGroup radioGroup3 = (RadioGroup) this.tertiary;
                // The nickname is trimmed first, so a name made only of spaces counts as empty; it
                // shows a toast and nothing is saved.
                String obj = StringUtils.trim(this.input.getText().toString()).toString();
                if (obj.length() == 0) {
                    Toast.makeText(aIOnboardingActivity, "请先给老友起个昵称", 0).show();
                    return;
                }
                int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
                // rbAge50 gives "50" and rbAge70 gives "70"; rbAge60, any other id and no
                // selection (-1) all fall through to "60". In the same way, gender is "male"
                // unless rbFemale is checked, and personality defaults to "gentle".
                String str = checkedRadioButtonId == R.id.rbAge50 ? "50" : (checkedRadioButtonId != R.id.rbAge60 && checkedRadioButtonId == R.id.rbAge70) ? "70" : "60";
                int checkedRadioButtonId2 = radioGroup2.getCheckedRadioButtonId();
                String str2 = checkedRadioButtonId2 != R.id.rbMale ? checkedRadioButtonId2 == R.id.rbFemale ? "female" : "male" : "male";
                int checkedRadioButtonId3 = radioGroup3.getCheckedRadioButtonId();
                String str3 = checkedRadioButtonId3 == R.id.rbGentle ? "gentle" : checkedRadioButtonId3 == R.id.rbHumorous ? "humorous" : checkedRadioButtonId3 == R.id.rbKnowledge ? "knowledge" : "gentle";
                // Example: female, rbAge70 and rbHumorous give "ai_avatar_female_70_humorous".
                String str4 = "ai_avatar_" + str2 + "_" + str + "_" + str3;
                aIOnboardingActivity.getSharedPreferences("ai_prefs", 0).edit().putBoolean("has_onboarded", true).putString("ai_nickname", obj).putString("ai_age", str).putString("ai_gender", str2).putString("ai_personality", str3).putString("ai_avatar_res_name", str4).apply();
                SharedPreferences sharedPreferences2;
                try {
                    KeyStoreHelper keyStoreHelper = new KeyStoreHelper(aIOnboardingActivity);
                    keyStoreHelper.prepare();
                    // If preparing the key or opening the encrypted preferences throws anything,
                    // the uid is read from the plain auth_store_plain file instead.
                    sharedPreferences2 = EncryptedPreferences.create(aIOnboardingActivity, keyStoreHelper.getKey());
                } catch (Throwable unused) {
                    sharedPreferences2 = aIOnboardingActivity.getSharedPreferences("auth_store_plain", 0);
                }
                int uid = sharedPreferences2.getInt("uid", 0);
                // A uid of 0, the default when none is stored, skips the background launch but
                // still opens the chat.
                if (uid > 0) {
                    BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new androidx.lifecycle.h0_2(uid, obj, str, str2, str3, null));
                }
                aIOnboardingActivity.startActivity(new Intent(aIOnboardingActivity, AIChatActivity.class));
                // finish removes onboarding from the back stack, so Back from the chat does not
                // return to it.
                aIOnboardingActivity.finish();
                return;
        }
    }

    /**
     * Sets mode 0; the views are the voice-mode text, the toggle icon and the view that voice mode
     * hides.
     */
    public AiActionListener(AIChatActivity aIChatActivity, EditText editText, TextView textView, ImageView imageView, View view) {
        mode = 0;
        host = aIChatActivity;
        input = editText;
        primary = textView;
        secondary = imageView;
        tertiary = view;
    }

    /**
     * Sets mode 1 with the nickname field and the age, gender and personality groups in that
     * order, matching the casts in onClick.
     */
    public AiActionListener(EditText editText, AIOnboardingActivity aIOnboardingActivity, RadioGroup radioGroup, RadioGroup radioGroup2, RadioGroup radioGroup3) {
        mode = 1;
        input = editText;
        host = aIOnboardingActivity;
        primary = radioGroup;
        secondary = radioGroup2;
        tertiary = radioGroup3;
    }
}
