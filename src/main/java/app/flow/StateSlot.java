/*
 * Slot whose state is read and written through an atomic field updater. a claims a free slot by
 * setting the state to NONE, and b frees it by resetting the state to null and returns f9.b_2.a.
 */
package app.flow;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class StateSlot extends f9.c_2 {
    /**
     * The updater finds _state by name through reflection, so renaming or retyping that field
     * makes class initialization fail.
     */
    public static final AtomicReferenceFieldUpdater STATE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(StateSlot.class, Object.class, "_state");
    private volatile Object _state;

    // The slot is free while its state is null
    @Override
    public final boolean a(f9.a_2 flow) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = STATE_UPDATER;
        if (atomicReferenceFieldUpdater.get(this) != null) {
            return false;
        }
        atomicReferenceFieldUpdater.set(this, AudioMessageHolder.NONE);
        return true;
    }

    @Override
    public final kotlin.coroutines.Continuation[] b(f9.a_2 flow) {
        STATE_UPDATER.set(this, null);
        return f9.b_2.a;
    }
}
