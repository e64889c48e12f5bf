/*
 * Forwards process to the wrapped StateFlowSource and always reports COROUTINE_SUSPENDED, whatever
 * the delegate returned.
 */
package app.flow;

public final class TaskQueue implements ChannelProcessor, SuspendTask {
    public final StateFlowSource delegate;

    public TaskQueue(StateFlowSource safeFlow) {
        this.delegate = safeFlow;
    }

    @Override
    public final Object process(kotlinx.coroutines.flow.FlowCollector listener, kotlin.coroutines.Continuation continuation) {
        this.delegate.process(listener, continuation);
        return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
