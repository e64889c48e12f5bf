package app.playback2;

import app.model.TrackItem;

public final class PlayUrlContinuation extends m8.c_2 {
    public final PlaybackManager manager;
    public PlaybackManager currentManager;
    public Object result;
    public int label;
    public String url;
    public TrackItem track;

    public PlayUrlContinuation(PlaybackManager playbackManager, m8.c_2 continuation) {
        super(continuation);
        this.manager = playbackManager;
    }

    /**
     * Resume entry for playUrl. The url, track and currentManager fields keep its state between
     * suspensions, and direct results are wrapped.
     */
    @Override
    public final Object d(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object playUrl = this.manager.playUrl(null, null, false, this);
        return playUrl == l8.a_2.COROUTINE_SUSPENDED ? playUrl : new g8.f_2(playUrl);
    }
}
