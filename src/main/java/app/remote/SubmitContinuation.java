package app.remote;

import data.MusicRepository;

/**
 * Continuation for MusicRepository.submit; it holds the resumed result and label so the repository
 * can pick up where it suspended.
 */
public final class SubmitContinuation extends m8.c_2 {
    public Object result;
    public int label;
    public final MusicRepository repository;

    public SubmitContinuation(MusicRepository repository, m8.c_2 completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object d(Object result) {
        this.result = result;
        // Setting the sign bit marks this frame as resumed, so submit reuses it rather than
        // wrapping it in a new continuation.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.repository.submit(null, null, null, this);
        // A suspension marker is passed through unchanged; any other value is boxed in g8.f_2 as
        // the completed result.
        return outcome == l8.a_2.COROUTINE_SUSPENDED ? outcome : new g8.f_2(outcome);
    }
}
