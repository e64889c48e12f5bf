/*
 * Three coroutine bodies share this class and are picked by kind: 0 fetches the genre_list
 * endpoint into PlaylistItem entries, 1 fetches my_playlists through the repository's playlist
 * parser, and any other value refreshes the stored user profile from userinfo. Each sends a GET
 * with the repository's Authorization header, requires status "success" in the JSON reply, and
 * returns its value or a captured failure through CallResult.box. create carries kind into the new
 * instance, normalising anything other than 0 or 1 to 2, and invoke in every branch calls create
 * and runs invokeSuspend with Unit.
 */
package app.remote;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import s5.MusicRepository;
import app.model.PlaylistItem;
import app.playback.AuthStore;
import kotlinx.coroutines.CoroutineScope;
import app.lang.CallResult;
import kotlin.Unit;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.ResponseBody;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

public final class UserDataLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Selects the branch in invokeSuspend, invoke and create; only 0 and 1 have their own request,
     * every other value means the profile refresh.
     */
    public final int kind;
    public final MusicRepository api;

    public UserDataLoader(MusicRepository api, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.api = api;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.kind) {
            case 0: {
                final MusicRepository self = api;
                // Rethrows a failed resume value before the request is built.
                ResultKt.throwOnFailure(result);
                try {
                    Request.Builder builder = new Request.Builder();
                    builder.url(MusicRepository.apiUrl(self, "genre_list"));
                    builder.get();
                    builder.header("Authorization", MusicRepository.authHeader(self));
                    Request req = builder.build();

                    // execute() blocks the current thread until the response arrives.
                    ResponseBody responseBody = self.httpClient.getValue().newCall(req).execute().body();

                    // A null body becomes "", which new JSONObject rejects, so the load ends as a
                    // failure.
                    String text = responseBody != null ? responseBody.string() : "";

                    JSONObject json = new JSONObject(text);  // parse response JSON

                    if (!Intrinsics.areEqual(json.optString("status"), "success")) {
                        throw new IllegalStateException(json.optString("message", "加载失败"));
                    }

                    JSONArray jSONArray = json.optJSONArray("data");
                    // An absent data array yields an empty list rather than an error.
                    if (jSONArray == null) {
                        jSONArray = new JSONArray();
                    }

                    ArrayList<PlaylistItem> genres = new ArrayList();

                    for (int i = 0, n = jSONArray.length(); i < n; ++i) {
                        // getJSONObject throws if an element is not an object, which fails the
                        // whole load.
                        JSONObject it = jSONArray.getJSONObject(i);
                        // id, quming, qupic and quanzh are read with opt getters, so an absent
                        // field becomes 0 or "" instead of an error.
                        int id = it.optInt("id");
                        String name = it.optString("quming");
                        Intrinsics.checkNotNullExpressionValue(name, "optString(...)");
                        String picUrl = it.optString("qupic");
                        Intrinsics.checkNotNullExpressionValue(picUrl, "optString(...)");
                        int count = it.optInt("quanzh");
                        // Argument order is id, the quanzh count, then name and picture URL, not
                        // the order the fields are read in.
                        genres.add(new PlaylistItem(id, count, name, picUrl));
                    }

                    return CallResult.box(genres);
                } catch (Throwable th) {
                    return CallResult.box(ResultKt.createFailure(th));
                }
            }
            case 1: {
                final MusicRepository self = api;
                ResultKt.throwOnFailure(result);
                try {
                    Request.Builder builder = new Request.Builder();
                    builder.url(MusicRepository.apiUrl(self, "my_playlists"));
                    builder.get();
                    builder.header("Authorization", MusicRepository.authHeader(self));
                    Request req = builder.build();

                    ResponseBody responseBody = self.httpClient.getValue().newCall(req).execute().body();

                    // A null body becomes "", which new JSONObject rejects, so the call fails.
                    String text = responseBody != null ? responseBody.string() : "";

                    JSONObject json = new JSONObject(text);  // parse response JSON

                    if (!Intrinsics.areEqual(json.optString("status"), "success")) {
                        throw new IllegalStateException(json.optString("message", "未登录"));
                    }

                    JSONArray jSONArray = json.optJSONArray("data");

                    // A missing data array is passed to parsePlaylists as an empty one, so the
                    // result is an empty list.
                    ArrayList playlists = MusicRepository.parsePlaylists(self, jSONArray == null ? new JSONArray() : jSONArray);

                    return CallResult.box(playlists);
                } catch (Throwable th) {
                    return CallResult.box(ResultKt.createFailure(th));
                }
            }
            default: {
                final MusicRepository self = this.api;
                // The cast sits outside every try block, so a ClassCastException propagates to the
                // caller rather than being boxed.
                AuthStore store = (AuthStore) self.authStore;
                ResultKt.throwOnFailure(result);
                boolean valid;
                try {
                    // isLoggedIn is guarded on its own so an exception there is returned as a
                    // failure.
                    valid = store.isLoggedIn();
                } catch (Throwable throwable) {
                    return CallResult.box(ResultKt.createFailure(throwable));
                }

                // Being logged out is not an error: the refresh is skipped and Unit is returned as
                // success.
                if (!valid) {
                    return CallResult.box(Unit.INSTANCE);
                }
                try {
                    // The stored username is trimmed; a blank result also skips the refresh with a
                    // Unit success.
                    String currentName = app.dispatch.StringUtils.trim(store.getUsername()).toString();
                    if (app.dispatch.StringUtils.isBlank(currentName)) {
                        return CallResult.box(Unit.INSTANCE);
                    }
                    String url = MusicRepository.apiUrl(self, "userinfo");

                    HttpUrl.Builder builder2 = HttpUrl.get(url).newBuilder();
                    // The trimmed name is sent as the username query parameter; addQueryParameter
                    // encodes it.
                    builder2.addQueryParameter("username", currentName);
                    HttpUrl userInfoUrl = builder2.build();

                    Request.Builder builder = new Request.Builder();
                    builder.url(userInfoUrl);
                    builder.get();
                    builder.header("Authorization", MusicRepository.authHeader(self));
                    Request req = builder.build();

                    // execute() blocks the current thread until the userinfo response arrives.
                    ResponseBody responseBody = self.httpClient.getValue().newCall(req).execute().body();

                    String text = responseBody != null ? responseBody.string() : "";

                    JSONObject json = new JSONObject(text);
                    if (!Intrinsics.areEqual(json.optString("status"), "success")) {
                        throw new IllegalStateException(json.optString("message", "刷新失败"));
                    }

                    JSONObject data = json.optJSONObject("data");
                    if (data == null) {
                        // A missing data object makes every field below fall back to its stored
                        // value.
                        data = new JSONObject();
                    }

                    // groupname falls back to the stored value, or "" when getString returns null.
                    String storedGroupName = store.prefs.getString("groupname", "");
                    // Each field prefers the reply and falls back to the store; uid tries "uid",
                    // then "id", then the stored uid, then 0. Example: data {"id":7} saves uid 7
                    // while gid, points and groupname keep their stored values and username stays
                    // the trimmed current name.
                    store.saveUser(data.optInt("uid", data.optInt("id", store.prefs.getInt("uid", 0))), data.optInt("gid", store.getGid()), data.optInt("points", store.prefs.getInt("points", 0)), data.optString("username", currentName), data.optString("groupname", storedGroupName == null ? "" : storedGroupName));
                    String playMode = data.optString("play_mode", "");
                    // play_mode is saved only when non-blank, so an absent or empty value leaves
                    // the current mode.
                    if (!app.dispatch.StringUtils.isBlank(playMode)) {
                        store.setPlayMode(playMode);
                    }
                } catch (Throwable throwable) {
                    return CallResult.box(ResultKt.createFailure(throwable));
                }
                // Reached after a successful save; the refresh reports success as Unit.
                return CallResult.box(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                CoroutineScope scope = (CoroutineScope) p1;
                Continuation continuation = (Continuation) p2;
                // Every branch does the same: build a fresh loader for this kind through create
                // and start it with Unit.
                return ((UserDataLoader) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                CoroutineScope scope = (CoroutineScope) p1;
                Continuation continuation = (Continuation) p2;
                return ((UserDataLoader) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
            }
            default: {
                CoroutineScope scope = (CoroutineScope) p1;
                Continuation continuation = (Continuation) p2;
                return ((UserDataLoader) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                // create passes kind 0 or 1 through unchanged so the copy runs the same request.
                UserDataLoader loader = new UserDataLoader(api, continuation, 0);
                return loader;
            }
            case 1: {
                final MusicRepository self = api;
                UserDataLoader loader = new UserDataLoader(self, continuation, 1);
                return loader;
            }
            default: {
                final MusicRepository self = this.api;
                // Any kind outside 0 and 1 becomes 2 here, which still selects the profile-refresh
                // branch.
                UserDataLoader loader = new UserDataLoader(self, continuation, 2);
                return loader;
            }
        }
    }
}
