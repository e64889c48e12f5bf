/*
 * Coroutine body with three jobs chosen by mode: clearing the image and file caches (0), posting a
 * login form and storing the returned tokens and user (1), and a single sign-on request whose
 * response headers are returned (2). Each run goes through invoke, which makes a fresh copy with
 * create and calls invokeSuspend. The same three fields hold different objects in each mode. Modes
 * 1 and 2 block on OkHttp's execute and wrap every outcome in CallResult instead of throwing,
 * while mode 0 returns a Boolean.
 */
package app.ui2;

import android.content.Context;

import java.io.File;

import org.json.JSONObject;

import okhttp3.ResponseBody;
import okhttp3.HttpUrl;
import app.dispatch.StringUtils;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import app.lang.CallResult;
import kotlin.Result.Failure;
import app.playback.AuthStore;
import kotlin.ResultKt;
import s5.MusicRepository;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class AuthSuspendTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int mode;
    /**
     * Per mode, username holds the MeFragment (0), the second login string (1) or the SSO user
     * name (2). session holds the Context (0) or the MusicRepository (1, 2). password holds the
     * scope passed to create (0, 2) or the first login string (1).
     */
    public final Object username;
    public final Object session;
    public Object password;

    public AuthSuspendTask(Object obj, Object obj2, Continuation continuation, int i) {
        super(2, continuation);
        this.mode = i;
        this.username = obj;
        this.session = obj2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.mode) {
            case 0:
                AuthSuspendTask authSuspendTask = new AuthSuspendTask((MeFragment) this.username, (Context) this.session, continuation, 0);
                authSuspendTask.password = obj;
                return authSuspendTask;
            case 1:
                return new AuthSuspendTask((String) this.password, (String) this.username, (MusicRepository) this.session, continuation);
            default:
                AuthSuspendTask authSuspendTask2 = new AuthSuspendTask((String) this.username, (MusicRepository) this.session, continuation, 2);
                authSuspendTask2.password = obj;
                return authSuspendTask2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2;
        Object callResult;
        switch (this.mode) {
            case 0:
                MeFragment meFragment = (MeFragment) this.username;
                ResultKt.throwOnFailure(obj);
                Context context = (Context) this.session;
                // Memory and disk image caches are cleared in one try. A missing disk cache leaves
                // obj2 null, and only a thrown exception is stored as a failure for the check
                // below.
                try {
                    coil.ImageLoader imageLoader = coil.Coil.imageLoader(context);
                    coil.memory.MemoryCache memoryCache = imageLoader.getMemoryCache();
                    if (memoryCache != null) {
                        memoryCache.clear();
                    }
                    coil.disk.DiskCache diskCache = imageLoader.getDiskCache();
                    if (diskCache != null) {
                        diskCache.clear();
                        obj2 = Unit.INSTANCE;
                    } else {
                        obj2 = null;
                    }
                } catch (Throwable th) {
                    obj2 = ResultKt.createFailure(th);
                }
                boolean z = CallResult.exceptionOrNull(obj2) == null;
                File cacheDir = context.getCacheDir();
                // clearDir is called before the && so each directory is still cleared after an
                // earlier step failed; the result is true only if the image caches and every
                // directory were cleared.
                boolean z2 = MeFragment.clearDir(meFragment, cacheDir) && z;
                File externalCacheDir = context.getExternalCacheDir();
                // An absent external cache is skipped and does not affect the result.
                if (externalCacheDir != null) {
                    z2 = MeFragment.clearDir(meFragment, externalCacheDir) && z2;
                }
                return Boolean.valueOf(z2);
            case 1:
                MusicRepository musicRepository = (MusicRepository) this.session;
                AuthStore authStore = (AuthStore) musicRepository.store;
                ResultKt.throwOnFailure(obj);
                try {
                    FormBody.Builder paramsBuilder = new FormBody.Builder();
                    // The first constructor string, held in password, is sent as the username
                    // field and the second, held in username, as the password field, along with
                    // the stored or newly created device id.
                    paramsBuilder.add("username", (String) this.password);
                    paramsBuilder.add("password", (String) this.username);
                    paramsBuilder.add("device_id", authStore.getOrCreateDeviceId());
                    FormBody formBody = paramsBuilder.build();
                    Request.Builder requestBuilder = new Request.Builder();
                    requestBuilder.url(MusicRepository.apiUrl(musicRepository, "login"));
                    requestBuilder.method("POST", formBody);
                    Request request = requestBuilder.build();
                    OkHttpClient httpClient = musicRepository.httpClient.getValue();
                    Response response = httpClient.newCall(request).execute();
                    ResponseBody responseBody = response.body();
                    // An empty or missing body gives new JSONObject(""), which throws and ends as
                    // a failure result through the catch below.
                    JSONObject jSONObject = new JSONObject(responseBody != null ? responseBody.string() : "");
                    // Any status other than success fails with the server's message, or with the
                    // default text when message is absent.
                    if (!Intrinsics.areEqual(jSONObject.optString("status"), "success")) {
                        return CallResult.box(ResultKt.createFailure(new IllegalStateException(jSONObject.optString("message", "登录失败"))));
                    }
                    // getJSONObject and getString throw when data or either token is missing, so a
                    // half-formed reply becomes a failure and nothing is saved.
                    JSONObject jSONObject2 = jSONObject.getJSONObject("data");
                    String string = jSONObject2.getString("access_token");
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    String string2 = jSONObject2.getString("refresh_token");
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    authStore.prefs.edit().putString("access_token", string).putString("refresh_token", string2).apply();
                    // A non-blank play_mode at data level is saved first; a non-blank one inside
                    // user is saved after it and so wins.
                    String optString = jSONObject2.optString("play_mode", "");
                    Intrinsics.checkNotNull(optString);
                    if (!StringUtils.isBlank(optString)) {
                        authStore.setPlayMode(optString);
                    }
                    JSONObject optJSONObject = jSONObject2.optJSONObject("user");
                    if (optJSONObject != null) {
                        AuthStore authStore2 = (AuthStore) musicRepository.store;
                        String optString2 = optJSONObject.optString("username");
                        Intrinsics.checkNotNullExpressionValue(optString2, "optString(...)");
                        int optInt = optJSONObject.optInt("gid");
                        String optString3 = optJSONObject.optString("groupname");
                        Intrinsics.checkNotNullExpressionValue(optString3, "optString(...)");
                        // uid falls back to id and then to 0; e.g. {"id": 7} saves uid 7, and a
                        // missing gid or points becomes 0.
                        authStore2.saveUser(optJSONObject.optInt("uid", optJSONObject.optInt("id", 0)), optInt, optJSONObject.optInt("points"), optString2, optString3);
                        String optString4 = optJSONObject.optString("play_mode", "");
                        Intrinsics.checkNotNull(optString4);
                        if (!StringUtils.isBlank(optString4)) {
                            authStore.setPlayMode(optString4);
                        }
                    }
                    callResult = CallResult.box(Unit.INSTANCE);
                    return callResult;
                } catch (Throwable th2) {
                    callResult = CallResult.box(ResultKt.createFailure(th2));
                    return callResult;
                }
            default:
                String fallback = "SSO失败";
                MusicRepository musicRepository2 = (MusicRepository) this.session;
                ResultKt.throwOnFailure(obj);
                Object result;
                try {
                    String message = null;
                    // The username goes in as a query parameter, so HttpUrl URL-encodes it.
                    HttpUrl.Builder queryBuilder = HttpUrl.get("https://app.audio-portal.example/api/web_sso.php").newBuilder();
                    queryBuilder.addQueryParameter("username", (String) this.username);
                    HttpUrl requestUrl = queryBuilder.build();
                    Request.Builder requestBuilder2 = new Request.Builder();
                    requestBuilder2.url(requestUrl);
                    requestBuilder2.get();
                    requestBuilder2.header("Authorization", MusicRepository.authorizationHeader(musicRepository2));
                    Request request2 = requestBuilder2.build();
                    OkHttpClient httpClient2 = musicRepository2.httpClient.getValue();
                    Response response2 = httpClient2.newCall(request2).execute();
                    ResponseBody responseBody2 = response2.body();
                    // The body is read before the status check. A non-success HTTP code fails with
                    // the code in the message; e.g. a 401 reply gives "SSO失败(401)".
                    String body = responseBody2 != null ? responseBody2.string() : "";
                    if (!response2.isSuccessful()) {
                        return CallResult.box(ResultKt.createFailure(new IllegalStateException("SSO失败(" + response2.code() + ")")));
                    }
                    Object parsed;
                    // A body that is not JSON becomes a Failure here and is then treated as null.
                    try {
                        parsed = new JSONObject(body);
                    } catch (Throwable th3) {
                        parsed = ResultKt.createFailure(th3);
                    }
                    JSONObject jSONObject3 = (JSONObject) (parsed instanceof Failure ? null : parsed);
                    // With no JSON the fallback text is used; with JSON and a non-success status,
                    // its message field is used, defaulting to the same fallback.
                    if (jSONObject3 == null || !Intrinsics.areEqual(jSONObject3.optString("status"), "success")) {
                        message = jSONObject3 != null ? jSONObject3.optString("message", "SSO失败") : message;
                        return CallResult.box(ResultKt.createFailure(new IllegalStateException(message != null ? message : fallback)));
                    }
                    // On success the result is the list of response headers as name/value pairs,
                    // not anything from the body.
                    result = kotlin.collections.CollectionsKt.toList(response2.headers());
                } catch (Throwable th4) {
                    result = ResultKt.createFailure(th4);
                }
                return CallResult.box(result);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (i) {
            case 0:
                return ((AuthSuspendTask) create(obj, continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((AuthSuspendTask) create(obj, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((AuthSuspendTask) create(obj, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    /**
     * Mode 1 constructor. It takes no scope, and create for mode 1 ignores the scope argument.
     */
    public AuthSuspendTask(String str, String str2, MusicRepository musicRepository, Continuation continuation) {
        super(2, continuation);
        this.mode = 1;
        this.password = str;
        this.username = str2;
        this.session = musicRepository;
    }
}
