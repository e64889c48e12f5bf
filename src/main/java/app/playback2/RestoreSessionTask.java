/*
 * Coroutine body that saves a track's playback position. It calls PlayHistoryStore.updateProgress
 * with the type, the track's id, the position and the key, and finishes with Unit whether or not
 * the write succeeds. create binds a new copy to a scope, and invoke runs that copy at once.
 */
package app.playback2;

import android.content.Context;

import app.model.TrackItem;
import app.playback.PlayHistoryStore;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

public final class RestoreSessionTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final long positionMs;
    public final TrackItem track;
    public final int type;
    public final String key;
    public final Context context;
    /**
     * Set only by create, from the scope object that the coroutine is started with.
     */
    public Object scope;

    public RestoreSessionTask(Context context, String str, int i, TrackItem trackItem, long j, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.key = str;
        this.type = i;
        this.track = trackItem;
        this.positionMs = j;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        long j = this.positionMs;
        RestoreSessionTask restoreSessionTask = new RestoreSessionTask(this.context, this.key, this.type, this.track, j, continuation);
        restoreSessionTask.scope = obj;
        return restoreSessionTask;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the task is resumed with a failed result, before any write takes place.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        Context context = this.context;
        String str = this.key;
        int i = this.type;
        TrackItem trackItem = this.track;
        long j = this.positionMs;
        // Any Throwable, including one from a null track, goes to ResultKt.createFailure. The task still completes
        // with kotlin.Unit.INSTANCE.
        try {
            // The arguments are reordered here: the constructor takes the key before the type,
            // while updateProgress takes the type first and the key last.
            new PlayHistoryStore(context).updateProgress(i, trackItem.id, j, str);
            return kotlin.Unit.INSTANCE;
        } catch (Throwable th) {
            ResultKt.createFailure(th);
            return kotlin.Unit.INSTANCE;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RestoreSessionTask restoreSessionTask = (RestoreSessionTask) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // invokeSuspend is called directly on the copy, so the write happens on the calling thread
        // before invoke returns Unit.
        restoreSessionTask.invokeSuspend(unit);
        return unit;
    }
}
