package app.flow;

public final class TaskQueue implements ChannelProcessor, SuspendTask {
    public final StateFlowSource delegate;

    public TaskQueue(StateFlowSource safeFlow) {
        this.delegate = safeFlow;
    }

    @Override
    public final Object process(ClickListener listener, k8.d_2 continuation) {
        this.delegate.process(listener, continuation);
        return l8.a_2.COROUTINE_SUSPENDED;
    }
}
