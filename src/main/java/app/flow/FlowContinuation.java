package app.flow;

import e5.r_2;

public final class FlowContinuation extends m8.c_2 {
    public Object result;
    public int label;
    public final r_2 builder;

    public FlowContinuation(r_2 consumer, m8.c_2 continuation) {
        super(continuation);
        this.builder = consumer;
    }

    @Override
    public final Object d(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.builder.i(null, this);
    }
}
