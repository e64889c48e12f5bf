/*
 * Continuation object for a call to reportStats. On resume it saves the result and marks label,
 * then calls reportStats again with false and itself. A suspension marker is returned unchanged,
 * and any other value is boxed.
 */
package app.remote;

import s5.MusicRepository;

public final class ReportStatsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final MusicRepository repository;

    public ReportStatsContinuation(MusicRepository repository, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is set and the lower bits are kept; setting it twice leaves the value
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.repository.reportStats(false, this);
        return outcome == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : app.lang.CallResult.box(outcome);
    }
}
