// The Me tab's clear-cache coroutine (kind 8, from AccountClickListener): AuthSuspendTask mode 0 on IO, then the result.
package app.tasks

import android.content.Context
import app.support.ViewRef
import app.ui2.AuthSuspendTask
import app.ui2.MeFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.android.material.snackbar.Snackbar

/**
 * A fragment's coroutine body; kind selects it (only kind 8, clear cache, is used) and first..third are its arguments
 * in the order the caller passes them.
 */
class FragmentActionTask private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?
) : suspend (CoroutineScope) -> Unit {

    /**
     * The continuation argument is accepted for the caller's signature and never kept.
     */
    constructor(first: Any?, second: Any?, third: Any?, continuation: Continuation<*>?, kind: Int) :
        this(kind, first, second, third)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            8 -> clearCache(first as MeFragment, second as Context, third as ViewRef)
        }
    }

    // Coil's caches and the cache dirs are cleared off the main thread; the size is then read again.
    private suspend fun clearCache(fragment: MeFragment, context: Context, ref: ViewRef) {
        // Only a result of exactly true counts as fully cleared; anything else gives the partial
        // message.
        val cleared = withContext(Dispatchers.IO, AuthSuspendTask(fragment, context, null, 0) as suspend CoroutineScope.() -> Any?)
        // The fragment's views may be gone after the IO step; then nothing on screen is updated.
        if (fragment.binding == null) return
        fragment.updateCacheSize()
        // No root view means no Snackbar.
        val view = ref.view ?: return
        Snackbar.make(view, if (cleared == true) "缓存已清除" else "部分缓存未能清除", Snackbar.LENGTH_SHORT).show()
    }
}
