package app.remote;

import data.MusicRepository;

/**
 * Continuation for MusicRepository.reportStats; it keeps the resumed result and label for re-entry
 * into that method.
 */
public final class ReportStatsContinuation extends m8.c_2 {
    public Object result;
    public int label;
    public final MusicRepository repository;

    public ReportStatsContinuation(MusicRepository repository, m8.c_2 completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object d(Object result) {
        this.result = result;
        // Flagging the label as resumed makes reportStats continue from its saved state instead of
        // treating false as a new request.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.repository.reportStats(false, this);
        return outcome == l8.a_2.COROUTINE_SUSPENDED ? outcome : new g8.f_2(outcome);
    }
}
