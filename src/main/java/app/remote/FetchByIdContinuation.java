package app.remote;

import data.MusicRepository;

/**
 * Continuation for MusicRepository.fetchById; it holds the resumed result and label so fetchById
 * can continue later.
 */
public final class FetchByIdContinuation extends m8.c_2 {
    public Object result;
    public int label;
    public final MusicRepository repository;

    public FetchByIdContinuation(MusicRepository repository, m8.c_2 completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object d(Object result) {
        this.result = result;
        // The sign bit marks a resume, so fetchById ignores the placeholder id 0 and continues
        // from its saved state.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.repository.fetchById(0, this);
        return outcome == l8.a_2.COROUTINE_SUSPENDED ? outcome : new g8.f_2(outcome);
    }
}
