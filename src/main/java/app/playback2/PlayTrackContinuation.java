/*
 * Resumes PlaybackManager.playTrack. It stores the result, sets the sign bit of label, and calls
 * playTrack again with a null first argument and this object.
 */
package app.playback2;

public final class PlayTrackContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final PlaybackManager manager;
    public Object result;
    public int label;

    public PlayTrackContinuation(PlaybackManager playbackManager, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.manager = playbackManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object playTrack = this.manager.playTrack(null, this);
        // A finished result is wrapped with CallResult.box, while the suspend marker passes
        // through unwrapped.
        return playTrack == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? playTrack : app.lang.CallResult.box(playTrack);
    }
}
