package app.flow;

import d9.r_2;

public final class StateFlowContinuation extends m8.c_2 {
    public Object result;
    public int label;
    public final a5.i_2 receiver;
    public r_2 scope;

    public StateFlowContinuation(a5.i_2 receiver, m8.c_2 continuation) {
        super(continuation);
        this.receiver = receiver;
    }

    @Override
    public final Object d(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.receiver.b(null, this);
    }
}
