/*
 * Frame for MusicRepository.webSso; ContinuationImpl keeps the constructor's continuation as the
 * caller to resume once webSso finishes.
 */
package app.remote;

import s5.MusicRepository;
import app.lang.CallResult;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for webSso: keeps the resume value and state label, then re-enters the
 * suspend method.
 */
public final class ApiCallWebSso extends ContinuationImpl {

    public final MusicRepository $this;
    public Object result;
    public int label;

    public ApiCallWebSso(MusicRepository musicRepository, ContinuationImpl continuation) {
        super(continuation);
        this.$this = musicRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this as a resume of the existing frame.
        this.label |= Integer.MIN_VALUE;
        Object result2 = $this.webSso(null, this);
        // The suspended marker returns unboxed so suspension reaches the caller.
        if (result2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result2;
        }
        return CallResult.box(result2);
    }
}
