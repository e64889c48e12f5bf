package app.remote;

import s5.MusicRepository;

/**
 * Continuation for MusicRepository.submit; it holds the resumed result and label so the repository
 * can pick up where it suspended.
 */
public final class SubmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final MusicRepository repository;

    public SubmitContinuation(MusicRepository repository, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this frame as resumed, so submit reuses it rather than
        // wrapping it in a new continuation.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.repository.register(null, null, null, this);
        // A suspension marker is passed through unchanged; any other value is boxed in a Result as
        // the completed result.
        return outcome == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : app.lang.CallResult.box(outcome);
    }
}
