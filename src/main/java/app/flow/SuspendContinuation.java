/*
 * Keeps the state of StateFlowSource.process between suspensions: the current value, job,
 * listener, slot and flow.
 */
package app.flow;

import kotlinx.coroutines.Job;

public final class SuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object current;
    public Job target;
    public kotlinx.coroutines.flow.FlowCollector listener;
    public StateSlot state;
    public StateFlowSource flow;
    public final StateFlowSource owner;
    public Object result;
    public int label;

    public SuspendContinuation(StateFlowSource stateFlowSource, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = stateFlowSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // process is re-entered with a null listener. Its return value is dropped, and
        // COROUTINE_SUSPENDED is returned every time.
        this.owner.process(null, this);
        return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
