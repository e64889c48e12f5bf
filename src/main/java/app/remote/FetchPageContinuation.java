package app.remote;

import data.MusicRepository;

/**
 * Continuation for MusicRepository.fetchPage; it stores the resumed result and label that
 * fetchPage reads when it re-enters.
 */
public final class FetchPageContinuation extends m8.c_2 {
    public Object result;
    public int label;
    public final MusicRepository repository;

    public FetchPageContinuation(MusicRepository repository, m8.c_2 completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object d(Object result) {
        this.result = result;
        // The sign bit tells fetchPage this frame is being resumed, so its dummy zero arguments
        // are not used as a fresh call.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.repository.fetchPage(0, 0, this);
        return outcome == l8.a_2.COROUTINE_SUSPENDED ? outcome : new g8.f_2(outcome);
    }
}
