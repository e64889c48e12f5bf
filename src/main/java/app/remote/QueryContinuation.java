package app.remote;

import data.MusicRepository;

/**
 * Continuation for MusicRepository.query; it keeps the result and label that query reads when it
 * is resumed.
 */
public final class QueryContinuation extends m8.c_2 {
    public Object result;
    public int label;
    public final MusicRepository repository;

    public QueryContinuation(MusicRepository repository, m8.c_2 completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object d(Object result) {
        this.result = result;
        // Marks the frame as resumed, so query's null and zero placeholders are not treated as a
        // new query.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.repository.query(null, null, 0, 0, 0, 0, this);
        return outcome == l8.a_2.COROUTINE_SUSPENDED ? outcome : new g8.f_2(outcome);
    }
}
