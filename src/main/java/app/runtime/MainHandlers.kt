package app.runtime

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

/**
 * Creates asynchronous main-thread [Handler] instances, using reflection to reach
 * the async variants of the Handler API.
 */
abstract class MainHandlers {

    companion object {
        /**
         * runCatching keeps a failure in createHandler from breaking class initialisation; holder
         * is then null.
         */
        private val holder: HandlerHolder? = runCatching {
            HandlerHolder(createHandler(Looper.getMainLooper()), false)
        }.getOrNull()

        @Volatile
        private var choreographer: Choreographer? = null

        /**
         * Create a new async [Handler] for the given [looper].
         *
         * - API >= 28: [Handler.createAsync]
         * - Older: hidden constructor `Handler(Looper, Callback, boolean async)`,
         *   or the public constructor when that one is missing.
         */
        fun createHandler(looper: Looper): Handler {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // API 28+: createAsync, looked up by reflection.
                return Handler::class.java
                    .getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, looper) as Handler
            }
            // Older APIs: hidden constructor with the async flag.
            val constructor = try {
                // The hidden constructor takes (Looper, Callback, boolean async).
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType,
                )
            } catch (_: NoSuchMethodException) {
                // Without the hidden constructor, the public one is used, and that handler is not
                // async.
                return Handler(looper)
            }
            // No callback is given; true is the async flag.
            return constructor.newInstance(looper, null as Handler.Callback?, true)
        }
    }

}
