// The start command's harness (not a test of its own): starts the stand-in backend, launches the launcher activity
// as a launcher intent does, lets the splash countdown run to MainActivity, waits for the Home lists and saves a
// screenshot. Run it with `mvn test -Dtest=StartApp` (README); plain `mvn test` leaves it out.
package com.selvemex.ting.start

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import com.selvemex.ting.R
import com.selvemex.ting.appnew.AppHost
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A fixed 360x640dp screen at xhdpi (2x) gives a 720x1280 pixel screenshot on every run. NATIVE
 * graphics mode is needed for drawing to produce real pixels.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        // Starts the backend without the reset that StandIn.start() does.
        stubs.backend.Backend.start()
        val main = AppHost.launch()
        println("[start] ${main.javaClass.simpleName} is showing")
        val lists = listOf(R.id.recyclerTrial, R.id.recyclerAlbums, R.id.recyclerTracks)
        AppHost.idleUntil(30_000) { lists.all { (main.findViewById<RecyclerView>(it)?.adapter?.itemCount ?: 0) > 0 } }
        println("[start] home lists: " + lists.map { main.findViewById<RecyclerView>(it)?.adapter?.itemCount })
        val decor = main.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val out = File(System.getProperty("start.shot", "target/shot.png"))
        // absoluteFile makes sure there is a parent directory even when the path has no folder
        // part.
        out.absoluteFile.parentFile.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("[start] screenshot ${bitmap.width}x${bitmap.height} -> $out")
        AppHost.stop()
    }
}
