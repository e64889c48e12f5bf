/*
 * Reacts to a media source finishing a timeline refresh by sending empty message 22 to the handler
 * of the ChatMessage in the value holder; the source and timeline themselves are not passed on.
 */
package player;

import androidx.media3.common.Timeline;
import holders.ValueHolder;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSource.MediaSourceCaller;

public final class PlayerEventHandler implements MediaSourceCaller {
    public final ValueHolder listener;

    public PlayerEventHandler(ValueHolder listener) {
        this.listener = listener;
    }

    @Override
    public final void onSourceInfoRefreshed(MediaSource source, Timeline timeline) {
        ((ChatMessage) this.listener.value).handler.sendEmptyMessage(22);
    }
}
