/*
 * Continuation object for AlbumDetailActivity.loadDetails. On resumption it stores the incoming
 * result, sets the top bit of state and calls loadDetails again with itself so that the function
 * can continue with it.
 */
package app.ui2;

import com.selvemex.ting.appnew.ui.AlbumDetailActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AlbumDetailContinuation extends ContinuationImpl {
    public final AlbumDetailActivity activity;
    public AlbumDetailActivity activityRef;
    public Object result;
    public int state;

    public AlbumDetailContinuation(AlbumDetailActivity albumDetailActivity, Continuation continuation) {
        super(continuation);
        this.activity = albumDetailActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return AlbumDetailActivity.loadDetails(this.activity, this);
    }
}
