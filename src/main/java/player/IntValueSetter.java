/*
 * Carries one int value and a type selector for use as a player command or a listener event, plus
 * analytics data for the position-discontinuity case. As a command, types 2 and 3 lower and raise
 * the device volume, type 4 seeks to the default position of an item, and any other type removes
 * an item, each with value as the argument. As an event, types 0 and 1 both report a repeat mode
 * change, and other types hand a discontinuity to an analytics listener.
 */
package player;

import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.common.Player;
import androidx.media3.common.Player.PositionInfo;
import session.PlayerWrapper;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

public final class IntValueSetter implements ListenerSet.Event, Consumer {
    public final int type;
    public final int value;
    /**
     * Set only by the four-argument constructor, which fixes type at 6 so invoke takes the
     * analytics branch; the two-argument constructor leaves these three fields null.
     */
    public EventTime eventTime;
    public PositionInfo oldPosition;
    public PositionInfo newPosition;

    public IntValueSetter(int value, int type) {
        this.type = type;
        this.value = value;
    }

    @Override // Consumer
    public final void accept(Object obj) {
        int i = this.type;
        int newValue = this.value;
        switch (i) {
            case 2:
                ((PlayerWrapper) obj).decreaseDeviceVolume(newValue);
                return;
            case 3:
                ((PlayerWrapper) obj).increaseDeviceVolume(newValue);
                return;
            case 4:
                ((PlayerWrapper) obj).seekToDefaultPosition(newValue);
                return;
            default:
                ((PlayerWrapper) obj).removeMediaItem(newValue);
                return;
        }
    }

    @Override // ListenerSet.Event
    public final void invoke(Object obj) {
        int i = this.type;
        switch (i) {
            case 0:
                ((Player.Listener) obj).onRepeatModeChanged(this.value);
                return;
            case 1:
                ((Player.Listener) obj).onRepeatModeChanged(this.value);
                return;
            default:
                AnalyticsListener metricsListener = (AnalyticsListener) obj;
                // Calling getClass on the cast listener throws a NullPointerException at once if
                // no listener was passed.
                metricsListener.getClass();
                int reason = this.value;
                if (reason == 1) {
                    // The listener marks itself as seeking in onPositionDiscontinuity.
                }
                // value serves as the discontinuity reason here, together with the event time and
                // the two positions stored by the constructor.
                metricsListener.onPositionDiscontinuity(this.eventTime, this.oldPosition, this.newPosition, reason);
                return;
        }
    }

    public IntValueSetter(EventTime eventTime, int value, PositionInfo oldPosition, PositionInfo newPosition) {
        this.type = 6;
        this.value = value;
        this.eventTime = eventTime;
        this.oldPosition = oldPosition;
        this.newPosition = newPosition;
    }
}
