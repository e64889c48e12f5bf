package app.flow;

public interface SuspendTask {
    /**
     * Returns COROUTINE_SUSPENDED when suspended, otherwise the result.
     */
    public abstract Object process(ClickListener listener, kotlin.coroutines.Continuation continuation);
}
