/*
 * Keeps the state of OtherMessageHolder.collect between suspensions: the job, collector, slot and
 * flow fields are held here, and owner is fixed at construction.
 */
package app.flow;

import kotlinx.coroutines.Job;

public final class ScopeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final OtherMessageHolder owner;
    public Job job;
    public kotlinx.coroutines.flow.FlowCollector collector;
    public SlotAllocator slot;
    public OtherMessageHolder flow;

    public ScopeContinuation(OtherMessageHolder otherMessageHolder, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = otherMessageHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        OtherMessageHolder.collect(this.owner, null, this);
        // The value returned by collect is dropped. On every resume this method reports
        // COROUTINE_SUSPENDED rather than a result.
        return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
