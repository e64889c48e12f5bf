/*
 * A suspendable step that takes a flow collector and its continuation.
 */
package app.flow;

public interface SuspendTask {
    public abstract Object process(kotlinx.coroutines.flow.FlowCollector listener, kotlin.coroutines.Continuation continuation);
}
