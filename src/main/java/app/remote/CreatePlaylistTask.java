/*
 * Creates a playlist as a coroutine body: it POSTs title and an is_public flag as a form to the
 * create_playlist endpoint with the repository's Authorization header. The reply counts as success
 * only when status is "success" and data.id is positive. The new id, or any thrown error captured
 * as a failure, is returned through CallResult.box. invoke makes a fresh copy through create and
 * runs invokeSuspend once with Unit.
 */
package app.remote;

import okhttp3.FormBody;

import org.json.JSONObject;

import s5.MusicRepository;
import kotlinx.coroutines.CoroutineScope;
import app.lang.CallResult;
import kotlin.Unit;
import okhttp3.ResponseBody;
import kotlin.coroutines.Continuation;
import okhttp3.Request;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

public final class CreatePlaylistTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String title;
    public final boolean isPublic;
    public final MusicRepository api;

    public CreatePlaylistTask(String title, boolean isPublic, MusicRepository musicRepository, Continuation continuation) {
        super(2, continuation);
        this.title = title;
        this.isPublic = isPublic;
        this.api = musicRepository;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new CreatePlaylistTask(title, isPublic, api, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        final MusicRepository self = api;
        // Rethrows if the coroutine was resumed with a failure, before any request is built.
        ResultKt.throwOnFailure(result);
        try {
            FormBody.Builder form = new FormBody.Builder();
            String str = this.title;
            Intrinsics.checkNotNullParameter(str, "value");
            form.add("title", str);
            // The flag is sent as "1" or "0", not as true or false.
            String str2 = this.isPublic ? "1" : "0";
            form.add("is_public", str2);
            FormBody formBody = form.build();

            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(MusicRepository.apiUrl(self, "create_playlist"));
            requestBuilder.method("POST", formBody);
            requestBuilder.header("Authorization", MusicRepository.authHeader(self));
            Request req = requestBuilder.build();

            // execute() blocks, so this body holds its thread until the response arrives.
            ResponseBody responseBody = self.httpClient.getValue().newCall(req).execute().body();

            // A null body becomes "", which new JSONObject rejects with an exception that the
            // catch turns into a failure.
            String text = responseBody != null ? responseBody.string() : "";

            JSONObject json = new JSONObject(text);

            if (!Intrinsics.areEqual(json.optString("status"), "success")) {
                throw new IllegalStateException(json.optString("message", "创建失败"));
            }

            JSONObject data = json.optJSONObject("data");
            // A missing data object gives id 0, which the next check treats as a failed create, as
            // does a zero or negative id.
            int id = data != null ? data.optInt("id") : 0;
            if (id <= 0) {
                throw new IllegalStateException("创建失败");
            }
            return CallResult.box(id);
        } catch (Throwable th) {
            return CallResult.box(ResultKt.createFailure(th));
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        CoroutineScope scope = (CoroutineScope) p1;
        Continuation continuation = (Continuation) p2;
        return ((CreatePlaylistTask) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
