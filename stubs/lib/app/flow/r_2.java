// Stand-in for kotlinx-coroutines' DistinctFlowImpl.collect collector (private): i = emit, passing on values that differ from the last.
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class r_2 implements kotlinx.coroutines.flow.FlowCollector {
    public final Object owner;
    public final Ref.ObjectRef previous;
    public final kotlinx.coroutines.flow.FlowCollector downstream;

    public r_2(Object owner, Ref.ObjectRef previous, kotlinx.coroutines.flow.FlowCollector downstream) {
        this.owner = owner;
        this.previous = previous;
        this.downstream = downstream;
    }

    public Object i(Object value, Continuation continuation) {
        Object last = previous.element;
        // Plain equality on whole values, ignoring owner; the library applies the flow's
        // keySelector and areEquivalent instead.
        if (last != f9.b_2.b && Intrinsics.areEqual(last, value)) {
            return kotlin.Unit.INSTANCE;
        }
        previous.element = value;
        return downstream.emit(value, continuation);
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        return i(value, continuation);
    }
}
