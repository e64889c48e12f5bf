/*
 * Packs two ints and a type selector so one object can act as a player command or as a listener
 * event. As a command, type 1 removes the items between from and to, and any other type moves the
 * single item at from to position to. As an event, from and to go out as a surface width and
 * height, whatever the type.
 */
package player;

import androidx.media3.common.Player;
import session.PlayerWrapper;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

public final class IndexRangeAction implements ListenerSet.Event, Consumer {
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
                // Moving an item onto its own index would change nothing, so the call is skipped;
                // the range fromIndex to fromIndex + 1 selects exactly that one item.
                if (fromIndex != toIndex) {
                    trackListAdapter.moveMediaItems(fromIndex, fromIndex + 1, toIndex);
                    return;
                }
                return;
        }
    }

    @Override // ListenerSet.Event
    public final void invoke(Object obj) {
        ((Player.Listener) obj).onSurfaceSizeChanged(this.from, this.to);
    }
}
