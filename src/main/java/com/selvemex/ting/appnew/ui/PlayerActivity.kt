// The full player: cover, title and artist, seek bar and times, play/pause/prev/next, play mode, the queue sheet,
// add to playlist and the cache button; the views follow PlaybackManager through PlayerActivityCoroutine.
package com.selvemex.ting.appnew.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.g0_2
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dispatch.DispatchLambda1
import app.playback2.PlaybackManager
import app.ui2.NavClickListener
import app.ui2.PlayerActivityCoroutine
import app.ui2.PlayerControlClickListener
import app.ui2.PlayerSeekBarListener
import app.ui2.QueueAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.appcompat.app.AppCompatActivity
import databinding.PlayerBinding
import kotlinx.coroutines.launch

class PlayerActivity : AppCompatActivity() {
    lateinit var binding: PlayerBinding

    /** The queue sheet's list; a row seeks to its index and closes the sheet (DispatchLambda1 kind 11). */
    @JvmField
    val queueAdapter = QueueAdapter(DispatchLambda1(this, 11))

    /** The queue sheet, built on first use by PlayerControlClickListener kind 2; queueDialog is the same dialog. */
    @JvmField
    var queueSheet: BottomSheetDialog? = null

    @JvmField
    var queueDialog: AppCompatDialog? = null

    /** True while the user drags the seek bar, so the progress loop leaves the bar and the times alone. */
    @JvmField
    var seeking = false

    val isUserSeeking: Boolean get() = seeking

    /** The cover's endless rotation; the progress loop runs it only while playing. */
    var coverAnimator: ObjectAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs before any control listener or collector below is attached.
        PlaybackManager.prepare(this)

        binding.toolbar.setNavigationOnClickListener(PlayerControlClickListener(this, 0))
        binding.modeButton.setOnClickListener(PlayerControlClickListener(this, 1))
        binding.queueButton.setOnClickListener(PlayerControlClickListener(this, 2))
        binding.addButton.setOnClickListener(PlayerControlClickListener(this, 3))
        binding.actionButton.setOnClickListener(PlayerControlClickListener(this, 4))
        binding.prevButton.setOnClickListener(NavClickListener(3))
        binding.nextButton.setOnClickListener(NavClickListener(4))
        binding.playButton.setOnClickListener(NavClickListener(5))
        binding.seekBar.setOnSeekBarChangeListener(PlayerSeekBarListener(this))

        // One full turn takes 20 s. The linear timing keeps the speed even across repeats. It is
        // only created here, not started.
        coverAnimator = ObjectAnimator.ofFloat(binding.coverView, View.ROTATION, 0f, 360f).apply {
            duration = 20_000L
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
        }

        // Runs until the activity is destroyed, stopped or not.
        lifecycleScope.launch { PlayerActivityCoroutine(this@PlayerActivity).collectChannel() }
        lifecycleScope.launch {
            // This block is cancelled at each stop and run again at each start, so its loop only
            // works while the screen is visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) { g0_2(this@PlayerActivity, null, 5).invoke(this) }
        }
    }

    override fun onDestroy() {
        // The animator and the sheet are let go before super; a sheet still showing after destroy
        // would leak its window.
        coverAnimator?.cancel()
        queueSheet?.dismiss()
        super.onDestroy()
    }

    companion object {
        @JvmField
        val COMPANION = 0

        @JvmField
        val STATIC_FLAG = 0

        /** "m:ss"; negative values show as 0:00. */
        @JvmStatic
        fun formatTime(ms: Long): String {
            // Minutes are not wrapped into hours. For example, 125_000 gives "2:05", 3_725_000
            // gives "62:05" and -5 gives "0:00".
            val seconds = ms.coerceAtLeast(0L) / 1000L
            return "%d:%02d".format(seconds / 60, seconds % 60)
        }

        @JvmStatic
        fun formatTime(ms: Int): String = formatTime(ms.toLong())
    }
}
