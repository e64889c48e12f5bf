package app.flow;

import b9.u0_2;

public final class SuspendContinuation extends m8.c_2 {
    public Object current;
    public u0_2 target;
    public ClickListener listener;
    public StateSlot state;
    public StateFlowSource flow;
    public final StateFlowSource owner;
    public Object result;
    public int label;

    public SuspendContinuation(StateFlowSource stateFlowSource, m8.c_2 continuation) {
        super(continuation);
        this.owner = stateFlowSource;
    }

    @Override
    public final Object d(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        this.owner.process(null, this);
        return l8.a_2.COROUTINE_SUSPENDED;
    }
}
