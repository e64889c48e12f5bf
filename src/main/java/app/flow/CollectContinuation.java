package app.flow;

import d9.t_2;

public final class CollectContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public boolean flag;
    public t_2 channel;
    public ClickListener collector;
    public d9.a_2 channelState;

    public CollectContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AudioMessageHolder.emitAll(null, null, false, this);
    }
}
