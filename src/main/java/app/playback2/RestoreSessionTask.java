package app.playback2;

import android.content.Context;

import app.model.TrackItem;
import app.playback.PlayHistoryStore;

import b9.v_2;

import s8.p_2;

import v4.w_2;

/**
 * Coroutine body that stores one track's playback position in PlayHistoryStore, keyed by type,
 * track id and key.
 */
public final class RestoreSessionTask extends m8.j_2 implements p_2 {
    public final long positionMs;
    public final TrackItem track;
    public final int type;
    public final String key;
    public final Context context;
    public Object scope;

    public RestoreSessionTask(Context context, String str, int i, TrackItem trackItem, long j, k8.d_2 continuation) {
        super(2, continuation);
        this.context = context;
        this.key = str;
        this.type = i;
        this.track = trackItem;
        this.positionMs = j;
    }

    @Override
    public final k8.d_2 a(Object obj, k8.d_2 continuation) {
        long j = this.positionMs;
        RestoreSessionTask restoreSessionTask = new RestoreSessionTask(this.context, this.key, this.type, this.track, j, continuation);
        restoreSessionTask.scope = obj;
        return restoreSessionTask;
    }

    @Override
    public final Object d(Object obj) {
        w_2.U(obj);
        v_2 coroutineScope = (v_2) this.scope;
        Context context = this.context;
        String str = this.key;
        int i = this.type;
        TrackItem trackItem = this.track;
        long j = this.positionMs;
        // Any Throwable, including one from a null track, goes to w_2.n. The task still completes
        // with g8.i_2.a.
        try {
            new PlayHistoryStore(context).updateProgress(i, trackItem.id, j, str);
            return g8.i_2.a;
        } catch (Throwable th) {
            w_2.n(th);
            return g8.i_2.a;
        }
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        RestoreSessionTask restoreSessionTask = (RestoreSessionTask) a((v_2) obj, (k8.d_2) obj2);
        g8.i_2 unit = g8.i_2.a;
        restoreSessionTask.d(unit);
        return unit;
    }
}
