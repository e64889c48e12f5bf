package app.remote;

import java.util.ArrayList;

import org.json.JSONObject;

import s5.MusicRepository;
import kotlinx.coroutines.CoroutineScope;
import app.lang.CallResult;
import kotlin.Unit;
import k5.ResponseBody;
import kotlin.coroutines.Continuation;
import k9.FormBody;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Coroutine body that posts a new playlist as a form and returns a Result holding the new positive
 * id or the caught failure.
 */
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
        v4.w_2.U(result);
        try {
            // Two parallel lists, one for names and one for values; they must stay the same length
            // and in the same order.
            ArrayList arrayList = new ArrayList();
            ArrayList arrayList2 = new ArrayList();
            String str = this.title;
            Intrinsics.checkNotNullParameter(str, "value");
            // Names and values are percent-encoded with the same reserved character set so that
            // form-special characters survive.
            arrayList.add(k9.b_2.b(0, 0, 91, "title", " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
            arrayList2.add(k9.b_2.b(0, 0, 91, str, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
            // The public flag is sent as "1" or "0" instead of a boolean.
            String str2 = this.isPublic ? "1" : "0";
            arrayList.add(k9.b_2.b(0, 0, 91, "is_public", " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
            arrayList2.add(k9.b_2.b(0, 0, 91, str2, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
            FormBody formBody = new FormBody(arrayList, arrayList2);

            b8.b_2 requestBuilder = new b8.b_2(5);
            requestBuilder.n(MusicRepository.apiUrl(self, "create_playlist"));
            requestBuilder.j("POST", formBody);
            requestBuilder.i("Authorization", MusicRepository.authHeader(self));
            r7.p_2 req = requestBuilder.d();

            ResponseBody responseBody = ((k9.u_2) ((kotlin.Lazy) self.httpClient).getValue()).a(req).e().o;

            String text = responseBody != null ? responseBody.v() : "";

            JSONObject json = new JSONObject(text);

            if (!Intrinsics.areEqual(json.optString("status"), "success")) {
                throw new IllegalStateException(json.optString("message", "创建失败"));
            }

            JSONObject data = json.optJSONObject("data");
            // A missing data object or id reads as 0, and any non-positive id is treated as a
            // failed creation even when the status says success.
            int id = data != null ? data.optInt("id") : 0;
            if (id <= 0) {
                throw new IllegalStateException("创建失败");
            }
            return CallResult.box(id);
        } catch (Throwable th) {
            return CallResult.box(v4.w_2.n(th));
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        CoroutineScope scope = (CoroutineScope) p1;
        Continuation continuation = (Continuation) p2;
        return ((CreatePlaylistTask) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
