// Stand-in for androidx.media3.exoplayer.ExoPlayerImplInternal (package-private): the playback thread's handler.
package player;

import androidx.media3.common.util.HandlerWrapper;

public final class ChatMessage {
    public final HandlerWrapper handler;

    public ChatMessage(HandlerWrapper handler) {
        this.handler = handler;
    }
}
