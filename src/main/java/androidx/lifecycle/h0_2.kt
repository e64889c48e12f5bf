// Screen coroutine bodies that share one class in androidx.lifecycle: kind 3 loads the genre list
// (GenresFragment), the five-capture form saves the AI friend profile (AiActionListener). Both hand on to
// CoroutineTask2.
package androidx.lifecycle

import app.ui2.GenresFragment
import app.ui2.PlaylistAdapter
import databinding.AlbumsBinding
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import s5.MusicRepository

/**
 * Both shapes store their captures in the same five slots. The continuation argument is not kept.
 */
class h0_2 private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?
) : suspend (CoroutineScope) -> Unit {

    /** The shape GenresFragment uses: (repository, adapter, fragment, binding, continuation, kind). */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, continuation: Continuation<*>?, kind: Int) :
        this(kind, first, second, third, fourth, null as Any?)

    /** The shape AiActionListener uses: (userId, nickname, age group, gender, personality, continuation). */
    constructor(userId: Any?, nickname: Any?, ageGroup: Any?, gender: Any?, personality: Any?, continuation: Continuation<*>?) :
        this(SAVE_PROFILE, userId, nickname, ageGroup, gender, personality)

    override suspend fun invoke(scope: CoroutineScope) {
        // Any kind other than these two does nothing.
        when (kind) {
            // The casts expect the order (repository, adapter, fragment, binding). Passing them in
            // another order fails here with ClassCastException.
            3 -> CoroutineTask2().loadGenres(third as GenresFragment, second as PlaylistAdapter, fourth as AlbumsBinding,
                first as MusicRepository)
            SAVE_PROFILE -> CoroutineTask2().saveProfile(first as Int, second as String, third as String, fourth as String,
                fifth as String)
        }
    }

    private companion object {
        /**
         * A negative value, so it stays apart from the kind 3 the other constructor is given.
         */
        const val SAVE_PROFILE = -1
    }
}
