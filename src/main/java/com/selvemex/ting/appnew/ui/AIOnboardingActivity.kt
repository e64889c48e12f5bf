// First-run form of the AI friend (nickname, age, gender, personality); members below gid 3 get the upgrade dialog.
package com.selvemex.ting.appnew.ui

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import androidx.core.app.ActivityCompat
import app.playback.AuthStore
import app.ui2.AIOnboardingClickListener
import app.ui2.AiActionListener
import app.ui2.DialogCancelListener
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.selvemex.ting.R
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows either the upgrade dialog or the onboarding form, never both, depending on the stored gid.
 */
class AIOnboardingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The same membership gate as AIChatActivity: below gid 3 no form is shown, only the dialog.
        if (AuthStore(this).gid < 3) {
            // This branch never calls setContentView, so the dialog has no form behind it. Its
            // positive and negative buttons go to AIOnboardingClickListener kinds 0 and 1, and
            // cancelling it (back or outside tap) goes to DialogCancelListener kind 1.
            MaterialAlertDialogBuilder(this)
                .setTitle("权限不足")
                .setMessage("AI老友聊天功能仅限包年或终身会员使用，请升级后体验。")
                .setPositiveButton("立即升级", AIOnboardingClickListener(this, 0))
                .setNegativeButton("取消", AIOnboardingClickListener(this, 1))
                .setOnCancelListener(DialogCancelListener(this, 1))
                .show()
            // Returning here means none of the requireViewById lookups below run, since those
            // views would not exist without the layout.
            return
        }

        // The layout must be set before the lookups below, because requireViewById throws when an
        // id is missing.
        setContentView(R.layout.activity_ai_onboarding)
        ActivityCompat.requireViewById<MaterialToolbar>(this, R.id.toolbar).setNavigationOnClickListener { finish() }

        val etNickname = ActivityCompat.requireViewById<EditText>(this, R.id.etNickname)
        val rgAge = ActivityCompat.requireViewById<RadioGroup>(this, R.id.rgAge)
        val rgGender = ActivityCompat.requireViewById<RadioGroup>(this, R.id.rgGender)
        val rgPersonality = ActivityCompat.requireViewById<RadioGroup>(this, R.id.rgPersonality)
        // The listener receives the raw input views. Reading and checking their values happens
        // inside AiActionListener when the button is tapped, not here.
        ActivityCompat.requireViewById<View>(this, R.id.btnSubmit)
            .setOnClickListener(AiActionListener(etNickname, this, rgAge, rgGender, rgPersonality))
    }

    companion object {
        @JvmField val FLAGS = 0
        @JvmField val ONBOARDING_CODE = 0
    }
}
