/*
 * Runs one of two coroutine bodies, chosen by kind, on the two objects captured at construction.
 * For kind 3, the My Cache row is removed synchronously, a BackgroundJob is launched on the
 * activity's lifecycle scope, and Unit is returned. Any other kind takes the username path: a
 * blocking GET to check_username with the repository's auth header, whose JSON status decides the
 * outcome, returned as a boxed kotlin.Result. No call inside invokeSuspend suspends, so each body
 * runs to its end on the calling thread.
 */
package androidx.lifecycle;

import android.net.Uri;

import androidx.work.WorkManager;

import app.download.CachedTrack;
import app.download.TrackCacheStore;
import app.lang.CallResult;
import app.ui2.BackgroundJob;
import app.ui2.DownloadRow;


import com.selvemex.ting.appnew.ui.MyCacheActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import s5.MusicRepository;
import kotlin.ResultKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;

/**
 * Coroutine bodies that share one class; kind selects the body. Kind 3 removes a My Cache row (first: the screen,
 * second: the row): a queued or running export is cancelled, a finished one is deleted with its file. Kind 5 asks
 * the server whether a username is still free (first: the username, second: the repository).
 */
public final class o_2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Object first;
    public final Object second;
    public final int kind;

    /**
     * Arity 2 matches Function2; the continuation is the one resumed when the body returns.
     */
    public o_2(Object first, Object second, Continuation continuation, int kind) {
        super(2, continuation);
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each start gets a fresh instance bound to the new continuation, carrying only the
        // captured fields; the scope value is not kept.
        return new o_2(this.first, this.second, continuation, this.kind);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // A start through invoke enters invokeSuspend with Unit as the resume value.
        return ((o_2) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows only when resumed with a failed Result; a start through invoke passes Unit, so
        // this never throws then.
        ResultKt.throwOnFailure(result);
        if (this.kind == 3) {
            removeCachedRow((MyCacheActivity) this.first, (DownloadRow) this.second);
            MyCacheActivity activity = (MyCacheActivity) this.first;
            // Launched after the removal on the activity's lifecycle scope, so the job is
            // cancelled with the activity; this body does not wait for it.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BackgroundJob(activity, null, 1));
            return Unit.INSTANCE;
        }
        // Every kind other than 3 lands here, with first taken as the username.
        MusicRepository repository = (MusicRepository) this.second;
        Object value;
        try {
            // The username goes in as a query parameter, so the builder percent-encodes it; a
            // malformed base URL throws and becomes a failure in the catch.
            HttpUrl url = HttpUrl.get(MusicRepository.apiUrl(repository, "check_username")).newBuilder()
                    .addQueryParameter("username", (String) this.first).build();
            Request request = new Request.Builder().url(url).get()
                    .header("Authorization", MusicRepository.authHeader(repository)).build();
            // execute() blocks until the response arrives; a null body becomes an empty string,
            // which JSONObject rejects, so it ends as a failure.
            ResponseBody body = repository.httpClient.getValue().newCall(request).execute().body();
            JSONObject json = new JSONObject(body != null ? body.string() : "");
            // Only status "success" counts. Any other or missing status becomes a failure with the
            // server's message, or the fixed default when there is none. For example,
            // {"status":"error","message":"taken"} fails with "taken".
            value = "success".equals(json.optString("status")) ? Unit.INSTANCE
                    : ResultKt.createFailure(new IllegalStateException(json.optString("message", "用户名不可用")));
        } catch (Throwable error) {
            value = ResultKt.createFailure(error);
        }
        // Result.success around a createFailure object still reads as a failure, so the caller
        // gets success(Unit) or a failure carrying the exception.
        return CallResult.box(value);
    }

    private static void removeCachedRow(MyCacheActivity activity, DownloadRow row) {
        TrackCacheStore store = new TrackCacheStore(activity);
        // A null entry still lets the cancel or the preference removal below go ahead.
        CachedTrack track = store.loadTrack(row.trackId);
        // queued and downloading mark an export still held by WorkManager. The unique name
        // export_<trackId> is the one CoroutineTask.export enqueues.
        if ("queued".equals(row.state) || "downloading".equals(row.state)) {
            WorkManager.getInstance(activity).cancelUniqueWork("export_" + row.trackId);
            if (track != null) {
                // The entry is kept and rewritten with "cancelled" rather than removed.
                store.saveTrack(CachedTrack.copy$default(track, null, "cancelled", 0, 32 | 128));
            }
            // Returns before any file or preference removal, so a cancelled export keeps its
            // entry.
            return;
        }
        // Only an entry with a non-empty localUri has a file to delete.
        if (track != null && track.localUri != null && !track.localUri.isEmpty()) {
            try {
                activity.getContentResolver().delete(Uri.parse(track.localUri), null, null);
            } catch (Exception ignored) {
                // A file already gone leaves only the entry to remove.
            }
        }
        // Runs even when no entry loaded or the delete failed; apply() writes the change
        // asynchronously.
        activity.getSharedPreferences("cached_tracks", 0).edit().remove(String.valueOf(row.trackId)).apply();
    }
}
