/*
 * Keeps the paused state of the suspend call PlaylistDetailActivity.toggleFavorite; when resumed
 * it stores the result and calls that function again with itself, so it continues where it
 * stopped.
 */
package app.ui2;

import com.selvemex.ting.appnew.ui.PlaylistDetailActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlaylistDetailContinuation extends ContinuationImpl {

    public int flags;
    public final PlaylistDetailActivity activity;

    /**
     * Latest resume value, kept for the re-entered call.
     */
    public Object result;

    public PlaylistDetailActivity cachedActivity;

    public PlaylistDetailContinuation(PlaylistDetailActivity playlistDetailActivity, ContinuationImpl completion) {
        super(completion);
        this.activity = playlistDetailActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the continuation as resumed before re-entering the suspend call
        this.flags |= Integer.MIN_VALUE;
        return PlaylistDetailActivity.toggleFavorite(this.activity, this);
    }
}
