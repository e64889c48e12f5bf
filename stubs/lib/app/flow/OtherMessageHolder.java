// Stand-in for kotlinx-coroutines' SharedFlowImpl (private state): collection over a real MutableSharedFlow, plus the emitter-queue bookkeeping the copies read.
package app.flow;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public class OtherMessageHolder extends f9.a_2 {
    /**
     * Unlike SharedFlowImpl, the fields below are apart from flow: its emissions and collectors
     * never change them.
     */
    public final MutableSharedFlow flow;
    /** Ring buffer of values and queued emitters (power-of-two length). */
    public Object[] buffer = new Object[2];
    public long replayIndex;
    public long minCollectorIndex;
    public long newCollectorIndex;
    public int bufferSize;
    public int queueSize;
    public final int bufferCapacity;

    public OtherMessageHolder(int replay, int extraBufferCapacity, BufferOverflow onBufferOverflow) {
        this.flow = SharedFlowKt.MutableSharedFlow(replay, extraBufferCapacity, onBufferOverflow);
        this.bufferCapacity = replay + extraBufferCapacity;
    }

    public long headIndex() {
        return Math.min(minCollectorIndex, replayIndex);
    }

    /** SharedFlowImpl.cleanupTailLocked: drops cancelled emitters (NO_VALUE) from the tail of the queue. */
    public void cleanUp() {
        if (bufferCapacity == 0 && queueSize <= 1) {
            return;
        }
        while (queueSize > 0) {
            long last = headIndex() + bufferSize + queueSize - 1;
            Object[] ring = buffer;
            if (ring[((int) last) & (ring.length - 1)] != AudioMessageHolder.NO_VALUE) {
                return;
            }
            queueSize--;
            AudioMessageHolder.setBufferAt(ring, last, null);
        }
    }

    /** SharedFlowImpl.updateCollectorIndexLocked: no emitter waits here, so nothing is resumed. */
    public Continuation[] updateCollectorIndex(long oldIndex) {
        if (oldIndex <= minCollectorIndex) {
            minCollectorIndex = newCollectorIndex;
        }
        return f9.b_2.a;
    }

    public static Object collect(OtherMessageHolder holder, kotlinx.coroutines.flow.FlowCollector collector, Continuation continuation) {
        return holder.flow.collect(collector, continuation);
    }
}
