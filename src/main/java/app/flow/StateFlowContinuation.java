/*
 * Keeps the result, label and producer scope for receiver.b between suspensions. It resumes by
 * calling b with a null first argument and returns b's result unchanged.
 */
package app.flow;

import kotlinx.coroutines.channels.ProducerScope;

public final class StateFlowContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final a5.i_2 receiver;
    public ProducerScope scope;

    public StateFlowContinuation(a5.i_2 receiver, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.receiver = receiver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.receiver.b(null, this);
    }
}
