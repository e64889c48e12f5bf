// Registration screen: username (checked live), password twice; returns the new credentials to AuthActivity.
package com.selvemex.ting.appnew.ui

import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import app.ui2.RegisterClickListener
import app.ui2.RegisterTextWatcher
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.selvemex.ting.R
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.Job

/**
 * Fields are public lateinit so the listeners, which receive this activity, can read them. They
 * are all assigned before any listener is attached.
 */
class RegisterActivity : AppCompatActivity() {

    lateinit var etUsername: TextInputEditText
    lateinit var etPassword: TextInputEditText
    lateinit var etPassword2: TextInputEditText
    lateinit var tilUsername: TextInputLayout
    lateinit var tilPassword: TextInputLayout
    lateinit var tilPassword2: TextInputLayout
    lateinit var btnSubmit: View

    /** The pending live username check (g0_2 kind 6); RegisterTextWatcher cancels and replaces it. */
    @JvmField var job: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)

        // requireViewById throws if the layout lacks an id, so the lateinit fields are never left
        // unset after onCreate.
        etUsername = ActivityCompat.requireViewById(this, R.id.etUsername)
        etPassword = ActivityCompat.requireViewById(this, R.id.etPassword)
        etPassword2 = ActivityCompat.requireViewById(this, R.id.etPassword2)
        tilUsername = ActivityCompat.requireViewById(this, R.id.tilUsername)
        tilPassword = ActivityCompat.requireViewById(this, R.id.tilPassword)
        tilPassword2 = ActivityCompat.requireViewById(this, R.id.tilPassword2)
        btnSubmit = ActivityCompat.requireViewById(this, R.id.btnSubmit)

        val toolbar = ActivityCompat.requireViewById<MaterialToolbar>(this, R.id.toolbar)
        // RegisterClickListener kind 0 handles back and kind 1 handles submit.
        toolbar.setNavigationOnClickListener(RegisterClickListener(this, 0))
        btnSubmit.setOnClickListener(RegisterClickListener(this, 1))
        // Watcher kind 0 is for the username; kinds 1 and 2 are for the two password fields.
        etUsername.addTextChangedListener(RegisterTextWatcher(this, 0))
        etPassword.addTextChangedListener(RegisterTextWatcher(this, 1))
        etPassword2.addTextChangedListener(RegisterTextWatcher(this, 2))
    }

    companion object {
        @JvmField val STATE_VERSION = 0

        /**
         * Either password field changed: clears the password error, and shows the mismatch error on the
         * confirmation once it has text that differs from the password.
         */
        @JvmStatic
        fun onPasswordChanged(activity: RegisterActivity) {
            // A null Editable counts as an empty string.
            val password = activity.etPassword.text?.toString() ?: ""
            val confirm = activity.etPassword2.text?.toString() ?: ""
            // The password field's error is cleared unconditionally.
            activity.tilPassword.error = null
            // For example, with password abc: an empty confirm gives no error, ab gives 两次密码不一致,
            // and abc gives none. A half-typed confirm therefore shows the error until it matches.
            activity.tilPassword2.error = if (confirm.isNotEmpty() && confirm != password) "两次密码不一致" else null
        }
    }
}
