package player;

import common.PlayerListener;
import session.PlayerWrapper;
import util.Consumer;
import util.ListenerEvent;

/**
 * Type 1 removes the range [from, to). Any other type moves one item.
 */
public final class IndexRangeAction implements ListenerEvent, Consumer {
    public final int type;
    public final int from;
    public final int to;

    public IndexRangeAction(int from, int to, int type) {
        this.type = type;
        this.from = from;
        this.to = to;
    }

    @Override // Consumer
    public final void accept(Object obj) {
        int i = this.type;
        int toIndex = this.to;
        int fromIndex = this.from;
        switch (i) {
            case 1:
                ((PlayerWrapper) obj).removeMediaItems(fromIndex, toIndex);
                return;
            default:
                PlayerWrapper wrapper = (PlayerWrapper) obj;
                wrapper.verifyApplicationThread();
                TrackListAdapter trackListAdapter = (TrackListAdapter) wrapper.player;
                // Moves the single item at `from` to index `to`. Equal indices skip the call.
                if (fromIndex != toIndex) {
                    trackListAdapter.moveMediaItems(fromIndex, fromIndex + 1, toIndex);
                    return;
                }
                return;
        }
    }

    /**
     * `from` and `to` are passed as the surface width and height, whatever the type.
     */
    @Override // ListenerEvent
    public final void invoke(Object obj) {
        ((PlayerListener) obj).onSurfaceSizeChanged(this.from, this.to);
    }
}
