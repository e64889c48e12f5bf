package app.flow;

import b9.u0_2;

public final class ScopeContinuation extends m8.c_2 {
    public Object result;
    public int label;
    public final OtherMessageHolder owner;
    public u0_2 job;
    public ClickListener collector;
    public SlotAllocator slot;
    public OtherMessageHolder flow;

    public ScopeContinuation(OtherMessageHolder otherMessageHolder, m8.c_2 continuation) {
        super(continuation);
        this.owner = otherMessageHolder;
    }

    @Override
    public final Object d(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        OtherMessageHolder.collect(this.owner, null, this);
        return l8.a_2.COROUTINE_SUSPENDED;
    }
}
