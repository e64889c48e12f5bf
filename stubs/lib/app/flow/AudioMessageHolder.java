// Stand-in for kotlinx-coroutines' flow statics: SharedFlowKt.NO_VALUE/setBufferAt, StateFlowKt.NONE (private), emitAllImpl (private).
package app.flow;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.ReceiveChannel;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.internal.Symbol;

public final class AudioMessageHolder {
    public static final Object NO_VALUE = kotlinx.coroutines.flow.SharedFlowKt.NO_VALUE;
    /**
     * A new Symbol, so it is never the same object as kotlinx-coroutines' own NONE.
     */
    public static final Object NONE = new Symbol("NONE");

    private AudioMessageHolder() {
    }

    /** The buffer is a power-of-two ring: index 13 of a length-8 buffer is slot 5. */
    public static void setBufferAt(Object[] buffer, long index, Object value) {
        buffer[((int) index) & (buffer.length - 1)] = value;
    }

    /** emitAll(channel), consuming the channel when consume is set and only receiving from it otherwise. */
    public static Object emitAll(kotlinx.coroutines.flow.FlowCollector collector, ReceiveChannel channel, boolean consume, Continuation continuation) {
        if (consume) {
            return FlowKt.emitAll(collector, channel, continuation);
        }
        return FlowKt.emitAll(collector, FlowKt.receiveAsFlow(channel), continuation);
    }
}
