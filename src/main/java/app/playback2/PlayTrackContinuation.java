package app.playback2;

public final class PlayTrackContinuation extends m8.c_2 {
    public final PlaybackManager manager;
    public Object result;
    public int label;

    public PlayTrackContinuation(PlaybackManager playbackManager, m8.c_2 continuation) {
        super(continuation);
        this.manager = playbackManager;
    }

    /**
     * Resume entry for playTrack. The high bit of label marks a resume, and direct results are
     * wrapped.
     */
    @Override
    public final Object d(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object playTrack = this.manager.playTrack(null, this);
        return playTrack == l8.a_2.COROUTINE_SUSPENDED ? playTrack : new g8.f_2(playTrack);
    }
}
