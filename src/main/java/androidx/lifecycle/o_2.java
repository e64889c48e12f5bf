package androidx.lifecycle;

import app.lang.CallResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import s5.MusicRepository;
import v4.ResultUtils;

/**
 * Coroutine bodies that share one class; kind selects the body. Kind 5 asks the server whether a username is
 * still free (first: the username, second: the repository).
 */
public final class o_2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Object first;
    public final Object second;
    public final int kind;

    public o_2(Object first, Object second, Continuation continuation, int kind) {
        super(2, continuation);
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new o_2(this.first, this.second, continuation, this.kind);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((o_2) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        MusicRepository repository = (MusicRepository) this.second;
        Object value;
        try {
            HttpUrl url = HttpUrl.get(MusicRepository.apiUrl(repository, "check_username")).newBuilder()
                    .addQueryParameter("username", (String) this.first).build();
            Request request = new Request.Builder().url(url).get()
                    .header("Authorization", MusicRepository.authHeader(repository)).build();
            ResponseBody body = repository.httpClient.getValue().newCall(request).execute().body();
            JSONObject json = new JSONObject(body != null ? body.string() : "");
            value = "success".equals(json.optString("status")) ? Unit.INSTANCE
                    : ResultUtils.createFailure(new IllegalStateException(json.optString("message", "用户名不可用")));
        } catch (Throwable error) {
            value = ResultUtils.createFailure(error);
        }
        return CallResult.box(value);
    }
}
