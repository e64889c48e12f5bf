/*
 * Runs one of four coroutine jobs chosen by kind, each acting on its own target: kind 0 stops and
 * releases a MediaRecorder, kind 1 turns the cached_tracks preferences of MyCacheActivity into a
 * sorted list of DownloadRow, kind 2 runs upkeep on an l5.d_2 while holding its lock, and kind 3
 * detaches the delegate held by a t5.u_2. create copies the target and kind into a fresh task for
 * each start, and invoke runs it at once, returning the body's value for kinds 1 and 2 and Unit
 * for the others.
 */
package app.ui2;

import android.content.SharedPreferences;
import android.media.MediaRecorder;

import app.download.CachedTrack;
import app.model.TrackItem;

import com.selvemex.ting.appnew.ui.MyCacheActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;

public final class SuspendTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Selects both the target type cast in create and the branch in invokeSuspend; any value other
     * than 0, 1 or 2 acts as kind 3.
     */
    public final int kind;

    /**
     * A MediaRecorder, MyCacheActivity, l5.d_2 or t5.u_2 according to kind; a mismatched pair
     * fails with a ClassCastException in create.
     */
    public final Object target;

    public SuspendTask(Object target, kotlin.coroutines.Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        switch (kind) {
            case 0:
                return new SuspendTask((MediaRecorder) target, continuation, 0);
            case 1:
                return new SuspendTask((MyCacheActivity) target, continuation, 1);
            case 2:
                return new SuspendTask((l5.d_2) target, continuation, 2);
            default:
                return new SuspendTask((t5.u_2) target, continuation, 3);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (kind) {
            case 0: {
                MediaRecorder mediaRecorder = (MediaRecorder) target;
                ResultKt.throwOnFailure(obj);
                // stop() throws when the recorder cannot stop cleanly, such as right after start
                // with no data; the error is only printed and release still runs in finally, so
                // the recorder is freed either way.
                try {
                    mediaRecorder.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    mediaRecorder.release();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                ResultKt.throwOnFailure(obj);
                SharedPreferences sharedPreferences = ((MyCacheActivity) target).getSharedPreferences("cached_tracks", 0);
                ArrayList arrayList = new ArrayList();
                ArrayList arrayList2 = new ArrayList();
                Map all = sharedPreferences.getAll();
                Intrinsics.checkNotNullExpressionValue(all, "getAll(...)");
                Iterator it = all.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    String key = (String) entry.getKey();
                    Object value = entry.getValue();
                    // Keys that are not integers are skipped, and so are values that are not
                    // strings.
                    Integer parsedKey = kotlin.text.StringsKt.toIntOrNull(key.toString());
                    if (parsedKey != null) {
                        int intValue = parsedKey;
                        String str = value instanceof String ? (String) value : null;
                        if (str != null) {
                            Object parsed;
                            try {
                                parsed = new JSONObject(str);
                            } catch (Throwable th) {
                                parsed = ResultKt.createFailure(th);
                            }
                            // Entries that are not valid JSON are skipped
                            if (parsed instanceof kotlin.Result.Failure) {
                                parsed = null;
                            }
                            JSONObject jSONObject = (JSONObject) parsed;
                            if (jSONObject != null) {
                                // The key is only the fallback id, since a trackId inside the JSON
                                // wins; missing texts default to empty, state to queued and
                                // progress to 0.
                                int optInt = jSONObject.optInt("trackId", intValue);
                                String optString = jSONObject.optString("title", "");
                                Intrinsics.checkNotNullExpressionValue(optString, "optString(...)");
                                String optString2 = jSONObject.optString("artist", "");
                                Intrinsics.checkNotNullExpressionValue(optString2, "optString(...)");
                                String optString3 = jSONObject.optString("cover", "");
                                Intrinsics.checkNotNullExpressionValue(optString3, "optString(...)");
                                String optString4 = jSONObject.optString("downloadUrl", "");
                                Intrinsics.checkNotNullExpressionValue(optString4, "optString(...)");
                                String optString5 = jSONObject.optString("localUri", "");
                                Intrinsics.checkNotNullExpressionValue(optString5, "optString(...)");
                                String optString6 = jSONObject.optString("state", "queued");
                                Intrinsics.checkNotNullExpressionValue(optString6, "optString(...)");
                                arrayList2.add(new CachedTrack(optInt, optString, optString2, optString3, optString4, optString5, optString6, jSONObject.optInt("progress", 0)));
                            }
                        }
                    }
                }
                int size = arrayList2.size();
                int index = 0;
                while (index < size) {
                    CachedTrack cachedTrack = (CachedTrack) arrayList2.get(index);
                    index++;
                    int trackId = cachedTrack.trackId;
                    int i = cachedTrack.progress;
                    String str2 = cachedTrack.state;
                    String str3 = cachedTrack.localUri;
                    String str4 = cachedTrack.title;
                    // A blank title is replaced by a label ending in the track id, for example
                    // trackId 7 gives "曲目 7".
                    if (app.dispatch.StringUtils.isBlank(str4)) {
                        str4 = "曲目 " + trackId;
                    }
                    String str5 = cachedTrack.artist;
                    String str;
                    switch (str2) {
                        case "completed":
                            str = "已下载";
                            break;
                        case "failed":
                            str = "下载失败";
                            break;
                        case "downloading":
                            // The percent is shown only for progress 1 to 99: progress 45 gives
                            // "下载中 45%", while 0 or 100 gives the bare label.
                            str = (1 > i || i >= 100) ? "下载中" : "下载中 " + i + "%";
                            break;
                        case "queued":
                            str = "等待下载";
                            break;
                        case "cancelled":
                            str = "已取消";
                            break;
                        // An unknown state gets an empty label, which the subtitle then leaves
                        // out.
                        default:
                            str = "";
                            break;
                    }
                    java.util.ArrayList<String> parts = new java.util.ArrayList<>();
                    if (!app.dispatch.StringUtils.isBlank(str5)) {
                        parts.add(str5);
                    }
                    if (!app.dispatch.StringUtils.isBlank(str)) {
                        parts.add(str);
                    }
                    // Artist and state label are joined with " · " only when each is non-blank, so
                    // a row with neither has an empty subtitle; the limit of -1 means no
                    // truncation.
                    String subtitle = CollectionsKt.joinToString(parts, " · ", "", "", -1, "...", null);
                    TrackItem trackItem = new TrackItem(trackId, 0, 0, 0, str4, str5, cachedTrack.cover);
                    // Only a completed download with a local file plays from the device
                    if (!str2.equals("completed") || app.dispatch.StringUtils.isBlank(str3)) {
                        str3 = cachedTrack.downloadUrl;
                    }
                    // Every parsed entry produces exactly one row, carrying the chosen playback
                    // address and the raw state.
                    arrayList.add(new DownloadRow(trackId, str4, subtitle, trackItem, str3, str2));
                }
                // Rows are ordered by ValueComparator kind 1, not by the stored order; lists of
                // zero or one row skip the sort.
                if (arrayList.size() > 1) {
                    ValueComparator comparator = new ValueComparator(1);
                    if (arrayList.size() > 1) {
                        Collections.sort(arrayList, comparator);
                    }
                }
                return arrayList;
            }
            case 2: {
                ResultKt.throwOnFailure(obj);
                l5.d_2 diskCache = (l5.d_2) target;
                // Everything below runs under the object's own lock, so it cannot interleave with
                // other synchronized calls on it.
                synchronized (diskCache) {
                    if (!diskCache.t || diskCache.u) {
                        return kotlin.Unit.INSTANCE;
                    }
                    try {
                        // Lets the IOException handler compile
                        if (false) {
                            throw (IOException) null;
                        }
                        diskCache.L();
                    } catch (IOException unused) {
                        // A failing L() does not stop the second step; it only sets v.
                        diskCache.v = true;
                    }
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        boolean journalRewriteRequired;
                        // N() runs once q reaches 2000; for example q 1999 skips it and q 2000
                        // calls it.
                        if (diskCache.q >= 2000) {
                            journalRewriteRequired = true;
                        } else {
                            journalRewriteRequired = false;
                        }
                        if (journalRewriteRequired) {
                            diskCache.N();
                        }
                    } catch (IOException unused2) {
                        // If N() fails, w is set and r is replaced by an Okio buffer around a new
                        // x9.f_2.
                        diskCache.w = true;
                        diskCache.r = okio.Okio.buffer(new x9.f_2());
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                ResultKt.throwOnFailure(obj);
                t5.u_2 manager = (t5.u_2) target;
                t5.t_2 delegate = manager.l;
                // With no delegate only the field reset below runs.
                if (delegate != null) {
                    androidx.lifecycle.n_2 lifecycle = delegate.l;
                    // m.d(null) is called first, then k, when it is an androidx.lifecycle.t_2, and
                    // after it the delegate itself are passed to the lifecycle's T.
                    delegate.m.d(null);
                    v5.a_2 viewTarget = delegate.k;
                    if (viewTarget instanceof androidx.lifecycle.t_2) {
                        lifecycle.T((androidx.lifecycle.t_2) viewTarget);
                    }
                    lifecycle.T(delegate);
                }
                // l is cleared in every case, so running the task again finds no delegate and
                // changes nothing.
                manager.l = null;
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) p0;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) p1;
        // A new task is made per call, so one instance can be invoked repeatedly without sharing
        // run state.
        switch (kind) {
            case 0: {
                SuspendTask task = (SuspendTask) create(scope, continuation);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }
            case 1:
                return ((SuspendTask) create(scope, continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
            case 2:
                return ((SuspendTask) create(scope, continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
            default: {
                SuspendTask task = (SuspendTask) create(scope, continuation);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }
        }
    }
}
