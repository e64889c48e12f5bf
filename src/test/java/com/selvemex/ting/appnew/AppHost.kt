// Test and start helper: the host's parts that Robolectric leaves out (binding PlaybackService, a launcher's
// start, the clock running while the stand-in answers on real threads).
package com.selvemex.ting.appnew

import android.content.ComponentName
import android.content.Intent
import android.media.MediaFormat
import android.os.Looper
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import androidx.media3.session.MediaSessionService
import androidx.work.testing.WorkManagerTestInitHelper
import app.playback2.PlaybackManager
import com.selvemex.ting.appnew.playback.PlaybackService
import com.selvemex.ting.appnew.ui.MainActivity
import com.selvemex.ting.appnew.ui.SplashActivity
import java.time.Duration
import kotlinx.coroutines.cancelChildren
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList

/**
 * Holds the one bound service between bindPlaybackService() and stop(); stop() destroys it and
 * sets it back to null so the next test binds a fresh one.
 */
object AppHost {
    private var service: ServiceController<PlaybackService>? = null

    /**
     * Binds PlaybackService as the system would, with PlaybackManager started afresh (Robolectric keeps objects),
     * and gives the player an MP3 decoder (Robolectric has no codecs: this one turns each frame into silence).
     */
    fun bindPlaybackService() {
        val app = RuntimeEnvironment.getApplication()
        val format = MediaFormat().apply { setString(MediaFormat.KEY_MIME, "audio/mpeg") }
        // Registers a codec for audio/mpeg under a name; addDecoder below must use the same name,
        // or the player finds a codec it cannot create.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("fake.audio.mpeg").setCapabilities(
            MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format).build()).build())
        // The two 150_000 values are the input and output buffer sizes; each input frame becomes
        // silence.
        ShadowMediaCodec.addDecoder("fake.audio.mpeg", ShadowMediaCodec.CodecConfig(150_000, 150_000) { input, output ->
            input.position(input.limit())
            // Writes 1152 * 2 = 2304 zero bytes per frame, capped at output.remaining() so put
            // never overflows a smaller buffer.
            output.put(ByteArray(minOf(1152 * 2, output.remaining())))
        })
        // Decoder lookups are cached, so an earlier query would hide the codec just added.
        MediaCodecUtil.clearDecoderInfoCache()
        // Sets the static field appContext to null through reflection, so PlaybackManager takes up
        // this test's Application.
        PlaybackManager::class.java.getDeclaredField("appContext").apply { isAccessible = true }.set(null, null)
        PlaybackManager.controller = null
        val name = ComponentName(app, PlaybackService::class.java)
        // Only create(): onBind is called by hand and its binder is registered for the component,
        // so a bindService for PlaybackService gets that binder.
        val controller = Robolectric.buildService(PlaybackService::class.java).create()
        shadowOf(app).setComponentNameAndServiceForBindService(
            name, controller.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(name))
        )
        service = controller
    }

    /** Starts the app as a launcher does: the launcher activity, its countdown, then the screen it opens. */
    fun launch(): MainActivity {
        bindPlaybackService()
        val app = RuntimeEnvironment.getApplication()
        // The system starts WorkManager at process start (the manifest's InitializationProvider); Robolectric starts
        // no providers, and WorkManager's instance would outlive the test's Application: a fresh one per test.
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
        // Moves the main looper's clock 4 seconds on without waiting, so the splash countdown ends
        // and the next activity is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        val next: Intent = shadowOf(splash).nextStartedActivity
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().visible().get()
    }

    fun stop() {
        // cancelChildren ends the running jobs but leaves the scope usable for the next test. Jobs
        // stop before the controller is released and the service destroyed.
        PlaybackManager.scope.coroutineContext.cancelChildren()
        // The controller is null when a test never bound the service.
        PlaybackManager.controller?.release()
        service?.destroy()
        service = null
    }

    /** Runs the main looper in small steps until the condition holds (the stand-in answers on other threads). */
    fun idleUntil(timeoutMillis: Long = 20_000, condition: () -> Boolean) {
        // The deadline runs on wall-clock time. Each round moves the looper clock 50 ms and sleeps
        // 10 ms so real threads can answer, so 20_000 allows at most about 2000 rounds.
        val deadline = System.currentTimeMillis() + timeoutMillis
        while (!condition()) {
            // The condition is checked first, so one that already holds returns without idling.
            if (System.currentTimeMillis() > deadline) throw AssertionError("condition not reached")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }
}

/** A view that the layout must hold (Kotlin sees findViewById as nullable on SDK 35). */
fun android.app.Activity.view(id: Int): android.view.View = findViewById<android.view.View>(id)!!

/** The number of rows a RecyclerView's adapter holds, 0 without an adapter. */
fun android.app.Activity.rows(id: Int): Int = findViewById<androidx.recyclerview.widget.RecyclerView>(id)?.adapter?.itemCount ?: 0

/** Taps a tab of the bottom bar and waits until its fragment has replaced the shown one. */
fun com.selvemex.ting.appnew.ui.MainActivity.openTab(id: Int): androidx.fragment.app.Fragment {
    val before = supportFragmentManager.findFragmentById(com.selvemex.ting.R.id.fragmentContainer)
    view(id).performClick()
    // Compared by identity: only a new fragment instance ends the wait.
    AppHost.idleUntil { supportFragmentManager.findFragmentById(com.selvemex.ting.R.id.fragmentContainer) !== before }
    return supportFragmentManager.findFragmentById(com.selvemex.ting.R.id.fragmentContainer)!!
}

/** Scrolls a list down to its end, as a user's fling does, and waits until it holds more than [rows] rows. */
fun android.app.Activity.scrollForMore(id: Int, rows: Int) {
    // 100_000 px is far past any list's height, so the list lands at its end.
    findViewById<androidx.recyclerview.widget.RecyclerView>(id)!!.scrollBy(0, 100_000)
    AppHost.idleUntil { rows(id) > rows }
}

/** Taps the row at [position] of a list and returns the Intent it started. */
fun android.app.Activity.tapRow(id: Int, position: Int = 0): android.content.Intent {
    val list = findViewById<androidx.recyclerview.widget.RecyclerView>(id)!!
    // The scroll lays rows out only on a later looper pass, hence the wait for the holder.
    list.scrollToPosition(position)
    AppHost.idleUntil { list.findViewHolderForAdapterPosition(position) != null }
    list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    return org.robolectric.Shadows.shadowOf(this).nextStartedActivity
}

/** The TextView (button, menu action, snackbar text) in the activity's window that shows exactly this text. */
fun android.app.Activity.textView(text: String): android.widget.TextView? {
    // Depth-first search from the decor view; the first match in child order wins, and null is
    // returned when no view shows exactly this text.
    fun find(v: android.view.View): android.widget.TextView? = (v as? android.widget.TextView)?.takeIf { it.text.toString() == text }
        ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    return find(window.decorView)
}

fun android.app.Activity.shows(text: String): Boolean = textView(text) != null

/** The text of the short message dialog (MessageDialogs) on screen now, if any. */
fun shownMessage(): String? = ((app.ui2.MessageDialogs.currentDialog?.get() as androidx.appcompat.app.AlertDialog?)
    ?.findViewById<android.widget.TextView>(android.R.id.message))?.text?.toString()
