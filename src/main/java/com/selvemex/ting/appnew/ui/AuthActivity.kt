// Login screen: username and password, with a link to RegisterActivity whose result fills in the form.
package com.selvemex.ting.appnew.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.databinding.AuthBinding
import app.ui2.ActionClickListener
import app.ui2.AuthClickListener
import androidx.appcompat.app.AppCompatActivity

/**
 * The register launcher is created in a field initializer, so it is registered before the activity
 * reaches STARTED, as registerForActivityResult requires.
 */
class AuthActivity : AppCompatActivity() {

    lateinit var binding: AuthBinding

    /** Opens RegisterActivity; a successful registration hands back the new credentials. */
    private val registerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result.data
            // A cancelled result, or one without data, leaves the form untouched. A missing extra
            // yields null, which setText shows as an empty field.
            if (result.resultCode == Activity.RESULT_OK && data != null) {
                binding.usernameInput.setText(data.getStringExtra(EXTRA_USERNAME))
                binding.passwordInput.setText(data.getStringExtra(EXTRA_PASSWORD))
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AuthBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // AuthClickListener kind 0 handles back and kind 1 handles login.
        binding.toolbar.setNavigationOnClickListener(AuthClickListener(this, 0))
        binding.loginButton.setOnClickListener(AuthClickListener(this, 1))
        // ActionClickListener kind 4 receives the launcher, so registration starts through it and
        // its result comes back to the callback above.
        binding.registerButton.setOnClickListener(ActionClickListener(registerLauncher, 4, this))
    }

    companion object {
        @JvmField val UNSET_INDEX = 0

        /** Result extras set by RegisterActivity (CoroutineTask2.register). */
        private const val EXTRA_USERNAME = "extra_username"
        private const val EXTRA_PASSWORD = "extra_password"
    }
}
