/*
 * Keeps the state of PlaybackManager.setQueue between suspensions, including the items, the start
 * and saved indices, and the position. invokeSuspend calls setQueue again with null, zero and null
 * arguments plus this object.
 */
package app.playback2;

import java.util.List;

public final class SetQueueContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int startIndex;
    public List items;
    public final PlaybackManager manager;
    public PlaybackManager current;
    public long positionMs;
    public int savedIndex;
    public Object result;
    public int label;

    public SetQueueContinuation(PlaybackManager playbackManager, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.manager = playbackManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object queue = this.manager.setQueue(null, 0, null, null, null, 0L, this);
        // Only a finished result is boxed with CallResult.box; COROUTINE_SUSPENDED is returned as
        // is.
        return queue == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? queue : app.lang.CallResult.box(queue);
    }
}
