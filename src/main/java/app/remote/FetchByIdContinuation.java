/*
 * Continuation object for a call to getAlbumTracks. On resume it saves the result and marks label,
 * then calls getAlbumTracks again with 0 and itself. A suspension marker is returned unchanged,
 * and any other value is boxed.
 */
package app.remote;

import s5.MusicRepository;

public final class FetchByIdContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final MusicRepository repository;

    public FetchByIdContinuation(MusicRepository repository, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is set and the lower bits are kept; for example, label 1 becomes
        // -2147483647.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.repository.getAlbumTracks(0, this);
        return outcome == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : app.lang.CallResult.box(outcome);
    }
}
