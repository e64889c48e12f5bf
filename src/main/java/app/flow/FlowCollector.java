package app.flow;

import e5.r_2;

public final class FlowCollector implements SuspendTask {
    public final a5.i_2 receiver;

    public FlowCollector(a5.i_2 receiver) {
        this.receiver = receiver;
    }

    @Override
    public final Object process(ClickListener listener, k8.d_2 continuation) {
        t8.m_2 ref = new t8.m_2();
        ref.i = f9.b_2.b;
        r_2 builder = new r_2(this, ref, listener);
        Object outcome = this.receiver.a(builder, continuation);
        return outcome == l8.a_2.COROUTINE_SUSPENDED ? outcome : g8.i_2.a;
    }
}
