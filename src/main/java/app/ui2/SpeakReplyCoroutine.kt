/*
 * Answers one chat message. invoke sets the busy flag and shows the typing indicator, then a reply
 * is fetched on IO. After the reply arrives, the activity is told, and either the reply or a fixed
 * apology message is appended. The reply also starts the player.
 */
package app.ui2

import app.chat.ChatReplyRequest
import com.selvemex.ting.appnew.ui.AIChatActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SpeakReplyCoroutine(private val activity: AIChatActivity, private val text: String?, continuation: Continuation<*>?, private val kind: Int) : suspend (CoroutineScope) -> Unit {

    // Kind 0 answers a typed message, kind 1 a recognised voice message; both wait with the typing indicator shown.
    override suspend fun invoke(scope: CoroutineScope) {
        // isProcessing is set true here and is never cleared in this class.
        activity.isProcessing = true
        activity.showTypingIndicator()
        if (kind == 0) run() else runAgain()
    }

    suspend fun run() {
        val response = withContext(Dispatchers.IO) {
            // The result is cast to String?, so any other non-null type throws, and nothing here
            // catches it.
            ChatReplyRequest(activity, text, null, 2).run()
        } as String?
        activity.onReplyReceived()
        // A null, empty or whitespace-only reply all take the apology branch.
        if (!response.isNullOrBlank()) {
            activity.addMessage(ChatMessage(reply = response, isUser = false))
            // A player start failure is only printed, and the reply message stays in the list.
            try { activity.player?.start() } catch (e: Exception) { e.printStackTrace() }
        } else {
            activity.addMessage(ChatMessage(reply = "（网络连接似乎有点问题，我没听清您刚才说啥...）", isUser = false))
        }
    }

    /**
     * This does exactly the same steps as run, so a change to one must be copied to the other.
     */
    suspend fun runAgain() {
        val response = withContext(Dispatchers.IO) {
            ChatReplyRequest(activity, text, null, 2).run()
        } as String?
        activity.onReplyReceived()
        if (!response.isNullOrBlank()) {
            activity.addMessage(ChatMessage(reply = response, isUser = false))
            try { activity.player?.start() } catch (e: Exception) { e.printStackTrace() }
        } else {
            activity.addMessage(ChatMessage(reply = "（网络连接似乎有点问题，我没听清您刚才说啥...）", isUser = false))
        }
    }
}
