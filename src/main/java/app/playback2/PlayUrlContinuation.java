/*
 * Keeps the state of PlaybackManager.playUrl between suspensions, with the manager, URL and track
 * held in fields. invokeSuspend calls playUrl again with null, null and false plus this object.
 */
package app.playback2;

import app.model.TrackItem;

public final class PlayUrlContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final PlaybackManager manager;
    public PlaybackManager currentManager;
    public Object result;
    public int label;
    public String url;
    public TrackItem track;

    public PlayUrlContinuation(PlaybackManager playbackManager, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.manager = playbackManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object playUrl = this.manager.playUrl(null, null, false, this);
        // The suspend marker passes through as is; any other result is wrapped by CallResult.box.
        return playUrl == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? playUrl : app.lang.CallResult.box(playUrl);
    }
}
