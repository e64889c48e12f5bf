// Coroutine block that asks the AI friend to answer a recognised voice message and shows the answer.
package app.ui2

import com.selvemex.ting.appnew.ui.AIChatActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The reply half of the voice flow (RegisterSuspendTask kind 0 launches it with kind 1): SpeakReplyCoroutine's reply. */
class ChatReplyTask(
    private val activity: AIChatActivity,
    private val text: String?,
    continuation: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    /**
     * Delegates to SpeakReplyCoroutine with the same activity, text and kind; the continuation
     * argument is dropped.
     */
    override suspend fun invoke(scope: CoroutineScope) = SpeakReplyCoroutine(activity, text, null, kind).invoke(scope)
}
