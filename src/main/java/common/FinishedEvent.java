// Adapter: androidx.media3.common.util.ListenerSet.IterationFinishedEvent; the real callback hands on to onFinished.
package common;

import androidx.media3.common.FlagSet;
import androidx.media3.common.util.ListenerSet;

import media.Flags;

public interface FinishedEvent extends ListenerSet.IterationFinishedEvent<Object> {
    void onFinished(Object listener, Flags flags);

    /**
     * Wraps media3's FlagSet in the local Flags type before handing on, so implementers of
     * onFinished only deal with Flags; the listener passes through unchanged.
     */
    @Override
    default void invoke(Object listener, FlagSet flags) {
        onFinished(listener, new Flags(flags));
    }
}
