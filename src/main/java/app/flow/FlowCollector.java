/*
 * Adapts receiver into a SuspendTask. process puts the downstream listener and a fresh
 * Ref.ObjectRef, seeded with f9.b_2.b, into an r_2 and passes it to receiver.a.
 */
package app.flow;


public final class FlowCollector implements SuspendTask {
    public final a5.i_2 receiver;

    public FlowCollector(a5.i_2 receiver) {
        this.receiver = receiver;
    }

    @Override
    public final Object process(kotlinx.coroutines.flow.FlowCollector listener, kotlin.coroutines.Continuation continuation) {
        kotlin.jvm.internal.Ref.ObjectRef ref = new kotlin.jvm.internal.Ref.ObjectRef();
        ref.element = f9.b_2.b;
        r_2 builder = new r_2(this, ref, listener);
        Object outcome = this.receiver.a(builder, continuation);
        // Any result from receiver.a other than the suspend marker is dropped in favour of Unit.
        return outcome == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : kotlin.Unit.INSTANCE;
    }
}
