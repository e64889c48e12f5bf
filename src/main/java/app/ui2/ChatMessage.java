/*
 * Immutable chat message value holding text or voice data: id, text, sender side, time, type,
 * audio URL and duration. A defaults constructor fills missing fields from a bit mask, copy builds
 * a changed instance, and equals, hashCode and toString each cover the same seven fields in the
 * same order.
 */
package app.ui2;

import java.util.UUID;

import hashing.HashCodes;
import kotlin.jvm.internal.Intrinsics;

public final class ChatMessage {
    public final String audioUrl;
    public final int duration;
    public final String id;
    public final boolean isUser;
    public final String content;
    public final long timestamp;
    public final String type;

    public ChatMessage(String id, String content, boolean isUser, long timestamp, String type, String audioUrl, int duration) {
        this.id = id;
        this.content = content;
        this.isUser = isUser;
        this.timestamp = timestamp;
        this.type = type;
        this.audioUrl = audioUrl;
        this.duration = duration;
    }

    // copies with a new content; the audio URL is kept when bit 0x20 of the mask is set
    public static ChatMessage copy$default(ChatMessage chatMessage, String str, String str2, int i) {
        // Example: mask 32 keeps the old URL and ignores str2, while mask 0 takes str2. Every
        // field other than content and the URL always comes from the source message.
        String str4 = (i & 32) != 0 ? chatMessage.audioUrl : str2;
        return new ChatMessage(chatMessage.id, str, chatMessage.isUser, chatMessage.timestamp, chatMessage.type, str4, chatMessage.duration);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChatMessage)) {
            return false;
        }
        ChatMessage that = (ChatMessage) other;
        // Intrinsics.areEqual is null-safe, so two null strings count as equal here.
        if (!Intrinsics.areEqual(this.id, that.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.content, that.content)) {
            return false;
        }
        if (this.isUser != that.isUser) {
            return false;
        }
        if (this.timestamp != that.timestamp) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, that.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.audioUrl, that.audioUrl)) {
            return false;
        }
        return this.duration == that.duration;
    }

    @Override
    public int hashCode() {
        // id.hashCode() is called directly, so id must not be null; the boolean adds 1231 or 1237,
        // and each step multiplies by 31.
        int result = (HashCodes.combine(this.id.hashCode() * 31, 31, this.content) + (this.isUser ? 1231 : 1237)) * 31;
        // The long timestamp is folded to an int by xoring its high 32 bits onto its low ones, as
        // Long.hashCode does.
        long time = this.timestamp;
        return HashCodes.combine(HashCodes.combine((result + (int) (time ^ time >>> 32)) * 31, 31, this.type), 31, this.audioUrl) + this.duration;
    }

    // the set bits of i2 pick the default for id, timestamp, type, audio URL and duration
    public ChatMessage(String str, String str2, boolean z, long j, String str4, int i, int i2) {
        // The type never comes from a parameter: bit 16 set gives "text" and clear gives "audio",
        // while str4 feeds the audio URL. Example: mask 121 (1+8+16+32+64) gives a random UUID id,
        // the current time, "text", "" and 0.
        this((i2 & 1) != 0 ? UUID.randomUUID().toString() : str, str2, z,
                (i2 & 8) != 0 ? System.currentTimeMillis() : j, (i2 & 16) != 0 ? "text" : "audio", (i2 & 32) != 0 ? "" : str4, (i2 & 64) != 0 ? 0 : i);
    }

    @Override
    public String toString() {
        return "ChatMessage(id=" + this.id + ", content=" + this.content + ", isUser=" + this.isUser
                           + ", timestamp=" + this.timestamp + ", type=" + this.type + ", audioUrl=" + this.audioUrl + ", duration=" + this.duration + ")";
    }

    // The name the callers use for copy$default.
    public static ChatMessage copy(ChatMessage chatMessage, String content, String audioUrl, int mask) {
        return copy$default(chatMessage, content, audioUrl, mask);
    }
}
