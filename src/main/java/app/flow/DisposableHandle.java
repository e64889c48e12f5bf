/*
 * Cancels a waiting entry in an OtherMessageHolder's buffer. Under the holder's lock, dispose
 * overwrites the entry at this handle's index with NO_VALUE and then asks the holder to clean up.
 * It does this only while the index is not behind the holder's head and the slot still holds this
 * handle.
 */
package app.flow;


public final class DisposableHandle implements kotlinx.coroutines.DisposableHandle {
    public final OtherMessageHolder holder;
    public final kotlinx.coroutines.CancellableContinuation slot;
    public final Object node;
    public final long index;

    public DisposableHandle(OtherMessageHolder otherMessageHolder, long j, Object obj, kotlinx.coroutines.CancellableContinuation continuation) {
        this.holder = otherMessageHolder;
        this.index = j;
        this.node = obj;
        this.slot = continuation;
    }

    @Override
    public final void dispose() {
        synchronized (this.holder) {
            if (this.index >= this.holder.headIndex()) {
                Object[] buffer = this.holder.buffer;
                long position = this.index;
                // The mask equals the index modulo the length only when the length is a power of
                // two. For example, length 8 and index 13 give 13 & 7 = 5.
                int slotIndex = ((int) position) & (buffer.length - 1);
                // Only clear the buffer entry if it still belongs to this handle
                if (buffer[slotIndex] != this) {
                    return;
                }
                AudioMessageHolder.setBufferAt(buffer, position, AudioMessageHolder.NO_VALUE);
                // cleanUp runs only after an entry was actually cleared, and still inside the
                // lock.
                this.holder.cleanUp();
            }
        }
    }
}
