// The launcher screen: a three-second countdown (UiTask kind 3) that can be skipped, then MainActivity.
package com.selvemex.ting.appnew.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.playback2.UiTask
import com.selvemex.ting.R
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.launch

/**
 * Leaves for MainActivity through goNext only, from either the skip label or the countdown task.
 */
class SplashActivity : AppCompatActivity() {
    /** The views of activity_splash that the countdown uses. */
    class Binding(@JvmField val root: View) {
        /**
         * The !! fails at once if the layout lacks the skip label.
         */
        @JvmField
        val skipLabel: View = root.findViewById(R.id.skipLabel)!!
    }

    lateinit var binding: Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        binding = Binding(findViewById<View>(android.R.id.content)!!)
        // Skipping calls goNext directly and does not wait for the countdown.
        binding.skipLabel.setOnClickListener { goNext(this) }
        // UiTask kind 3 runs in lifecycleScope, so it is cancelled if the activity is destroyed
        // first.
        lifecycleScope.launch { UiTask(3, 0, this@SplashActivity).invoke(this) }
    }

    companion object {
        @JvmStatic
        fun goNext(activity: SplashActivity) {
            // After the first call finishes the activity, later calls do nothing, so goNext starts
            // MainActivity at most once.
            if (!activity.isFinishing) {
                activity.startActivity(Intent(activity, MainActivity::class.java))
                activity.finish()
            }
        }
    }
}
