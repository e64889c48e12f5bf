// Stand-in for kotlinx-coroutines' CallbackFlowBuilder (private): a = collect, b = collectTo, over a real callbackFlow.
package a5;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

public class i_2 {
    public final Function2 block;

    public i_2(Function2 block) {
        this.block = block;
    }

    public Object a(FlowCollector collector, Continuation continuation) {
        return FlowKt.callbackFlow(block).collect(collector, continuation);
    }

    /**
     * Unlike the library, does not throw when the block leaves the channel open.
     */
    public Object b(ProducerScope scope, Continuation continuation) {
        return block.invoke(scope, continuation);
    }
}
