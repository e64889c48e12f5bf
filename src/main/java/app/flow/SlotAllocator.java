/*
 * Per-collector slot for OtherMessageHolder. a claims the holder's next collector index, and b
 * frees the slot and returns the continuations that updateCollectorIndex hands back.
 */
package app.flow;

public final class SlotAllocator extends f9.c_2 {
    @Override
    public final boolean a(f9.a_2 flow) {
        OtherMessageHolder otherMessageHolder = (OtherMessageHolder) flow;
        if (this.position >= 0) {
            return false;
        }
        long index = otherMessageHolder.newCollectorIndex;
        long minIndex = otherMessageHolder.minCollectorIndex;
        // Lowers the minimum when this collector starts behind it. For example, index 10 with
        // minimum 12 sets the minimum to 10.
        if (index < minIndex) {
            otherMessageHolder.minCollectorIndex = index;
        }
        this.position = index;
        return true;
    }

    @Override
    public final kotlin.coroutines.Continuation[] b(f9.a_2 flow) {
        long oldPosition = this.position;
        this.position = -1;
        this.node = null;
        return ((OtherMessageHolder) flow).updateCollectorIndex(oldPosition);
    }

    /**
     * A value of -1 marks the slot as free; a refuses any slot whose position is 0 or more.
     */
    public long position;
    public kotlinx.coroutines.CancellableContinuation node;
}
