/*
 * Resume frame for MusicRepository.addTrackToPlaylist: on resume it records the incoming value,
 * flags label and re-enters addTrackToPlaylist with itself as the continuation.
 */
package app.remote;

import s5.MusicRepository;
import app.lang.CallResult;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ApiCallAddTrackToPlaylist extends ContinuationImpl {

    public final MusicRepository $this;
    public Object result;
    public int label;

    public ApiCallAddTrackToPlaylist(MusicRepository musicRepository, ContinuationImpl continuation) {
        super(continuation);
        this.$this = musicRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object result2 = $this.addTrackToPlaylist(0, 0, this);
        // COROUTINE_SUSPENDED goes straight back up so the caller suspends too; a finished value
        // is wrapped by CallResult.box.
        if (result2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result2;
        }
        return CallResult.box(result2);
    }
}
