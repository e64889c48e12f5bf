/*
 * Continuation that saves the result and label for r_2.i. It re-enters i with a null first
 * argument and returns i's result unchanged.
 */
package app.flow;


public final class FlowContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final r_2 builder;

    public FlowContinuation(r_2 consumer, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.builder = consumer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.builder.i(null, this);
    }
}
