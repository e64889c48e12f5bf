// Stand-in for kotlinx-coroutines' StateFlowImpl (private state): process = collect, over a real MutableStateFlow.
package app.flow;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public class StateFlowSource {
    public final MutableStateFlow flow;

    public StateFlowSource(Object initialValue) {
        this.flow = StateFlowKt.MutableStateFlow(initialValue);
    }

    public Object process(kotlinx.coroutines.flow.FlowCollector collector, Continuation continuation) {
        return flow.collect(collector, continuation);
    }
}
