/*
 * Keeps the state of AudioMessageHolder.emitAll while it is suspended. The channel, collector,
 * flag and channel iterator are stored here between suspensions, along with the result and label.
 */
package app.flow;

import kotlinx.coroutines.channels.ReceiveChannel;

public final class CollectContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public boolean flag;
    public ReceiveChannel channel;
    public kotlinx.coroutines.flow.FlowCollector collector;
    public kotlinx.coroutines.channels.ChannelIterator channelState;

    public CollectContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Resumes by calling emitAll again with null, null and false, plus this object as the
        // continuation, and returns whatever emitAll returns.
        return AudioMessageHolder.emitAll(null, null, false, this);
    }
}
