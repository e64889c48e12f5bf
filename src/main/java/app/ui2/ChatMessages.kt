// Named-argument construction of the Java ChatMessage, as the Kotlin callers write it.
package app.ui2

import java.util.UUID

/**
 * Builds a [ChatMessage] the way the Kotlin callers name its parts: `reply` is the content of an answer, and a
 * message with an audio path is an audio message.
 */
fun ChatMessage(
    id: String = UUID.randomUUID().toString(),
    content: String = "",
    isUser: Boolean,
    audioUrl: String = "",
    duration: Int = 0,
    reply: String = content,
    timestamp: Long = System.currentTimeMillis(),
    type: String = if (audioUrl.isEmpty()) "text" else "audio"
): ChatMessage = ChatMessage(id, reply, isUser, timestamp, type, audioUrl, duration)
