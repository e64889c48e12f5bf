/*
 * Runs one of five blocking HTTP calls against the music API as a suspend lambda, chosen by mode:
 * it either posts a track into a playlist or fetches one page of albums, favourite albums,
 * favourite playlists or playlists. invoke copies the lambda through create, binding it to the new
 * completion, and then runs invokeSuspend on that copy straight away. Each branch builds an OkHttp
 * request that carries the repository's auth header and executes it through the repository's
 * httpClient holder. It then checks the JSON envelope's status and returns either the parsed value
 * or a failure, always passed through CallResult.box.
 */
package app.remote;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import s5.MusicRepository;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

/**
 * The arity of 2 given to the superclass matches Function2's invoke(scope, continuation), the only
 * entry point that starts the request.
 */
public final class ApiRequestCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    // Selects the request: 0 adds a track, 1 albums, 2 favourite albums, 3 favourite playlists, otherwise playlists
    public final int mode;
    // In mode 0 offset and limit carry the playlist id and the track id
    public final int limit;
    public final int offset;
    /**
     * Supplies the endpoint URLs, the Authorization header value, the HTTP client and the album
     * and playlist parsers used by every branch.
     */
    public final MusicRepository repository;

    /**
     * This constructor always sets mode 0, so only the add-track request can be built with it; for
     * example, new ApiRequestCoroutine(12, repo, cont, 34) posts playlist_id=12 and music_id=34.
     */
    public ApiRequestCoroutine(int offset, MusicRepository repository, kotlin.coroutines.Continuation continuation, int limit) {
        super(2, continuation);
        this.mode = 0;
        this.offset = offset;
        this.limit = limit;
        this.repository = repository;
    }

    /**
     * Accepts any mode; values other than 0 to 3 all select the playlist request, so a caller
     * passing 7 gets the same request as one passing 4.
     */
    public ApiRequestCoroutine(int offset, int limit, int mode, kotlin.coroutines.Continuation continuation, MusicRepository repository) {
        super(2, continuation);
        this.mode = mode;
        this.offset = offset;
        this.limit = limit;
        this.repository = repository;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        kotlin.coroutines.Continuation continuation2;
        switch (this.mode) {
            case 0:
                // Mode 0 needs the four-argument constructor because it is the only one that fixes
                // mode at 0 while keeping the playlist and track ids in offset and limit.
                continuation2 = new ApiRequestCoroutine(this.offset, this.repository, continuation, this.limit);
                return continuation2;
            case 1:
                continuation2 = new ApiRequestCoroutine(this.offset, this.limit, 1, continuation, this.repository);
                return continuation2;
            case 2:
                continuation2 = new ApiRequestCoroutine(this.offset, this.limit, 2, continuation, this.repository);
                return continuation2;
            case 3:
                continuation2 = new ApiRequestCoroutine(this.offset, this.limit, 3, continuation, this.repository);
                return continuation2;
            default:
                // Every unmatched mode is written as 4 in the copy, which still reaches the
                // default branch of invokeSuspend, so the choice of request is unchanged.
                continuation2 = new ApiRequestCoroutine(this.offset, this.limit, 4, continuation, this.repository);
                return continuation2;
        }
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ApiRequestCoroutine coroutine;
        int mode = this.mode;
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) scope;
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) continuation;
        switch (mode) {
            case 0:
                coroutine = (ApiRequestCoroutine) this.create(coroutineScope, completion);
                break;
            case 1:
                coroutine = (ApiRequestCoroutine) this.create(coroutineScope, completion);
                break;
            case 2:
                coroutine = (ApiRequestCoroutine) this.create(coroutineScope, completion);
                break;
            case 3:
                coroutine = (ApiRequestCoroutine) this.create(coroutineScope, completion);
                break;
            default:
                coroutine = (ApiRequestCoroutine) this.create(coroutineScope, completion);
                break;
        }

        // Unit is passed as the starting result so that throwOnFailure in each branch lets it
        // through; because invokeSuspend has no suspension point, the whole HTTP exchange finishes
        // inside this call on the caller's thread.
        return coroutine.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Each branch sends a blocking HTTP call on the calling thread and returns a Result holding
        // either the value or a failure.
        switch (this.mode) {
            case 0: {
                MusicRepository repo = this.repository;
                // Sits outside the try block, so a failed incoming result is rethrown to the
                // caller rather than being turned into a boxed failure.
                ResultKt.throwOnFailure(result);

                try {
                    // Both ids are sent as decimal form fields; for example, offset 12 and limit
                    // 34 become playlist_id=12 and music_id=34.
                    FormBody.Builder form = new FormBody.Builder();
                    String playlistId = String.valueOf(this.offset);
                    form.add("playlist_id", playlistId);
                    String musicId = String.valueOf(this.limit);
                    form.add("music_id", musicId);
                    Request.Builder builder = new Request.Builder();
                    builder.url(MusicRepository.apiUrl(repo, "add_track"));
                    // POST with a form-encoded body, unlike the other four branches, which send
                    // GET requests with query parameters.
                    builder.method("POST", form.build());
                    builder.header("Authorization", MusicRepository.authHeader(repo));
                    Request request = builder.build();
                    ResponseBody body = repo.httpClient.getValue().newCall(request).execute().body();
                    // A missing body becomes an empty string, which the JSONObject constructor
                    // rejects with a JSONException; the catch below turns that into a failure.
                    String json = body != null ? body.string() : "";
                    JSONObject response = new JSONObject(json);
                    // Only a status of exactly "success" counts; a missing status gives the empty
                    // string from optString and leads to a failure. The Chinese fallback text is
                    // used only when the response has no message.
                    if (!Intrinsics.areEqual(response.optString("status"), "success")) {
                        String message = response.optString("message", "添加失败");
                        Throwable error = new IllegalStateException(message);
                        result = ResultKt.createFailure(error);
                    } else {
                        // A successful add carries no data, so the result is just Unit.
                        result = kotlin.Unit.INSTANCE;
                    }
                } catch (Throwable e) {
                    // Throwable covers network I/O errors, bad JSON and unexpected runtime errors
                    // alike, so each of them comes back as a failed Result instead of propagating.
                    result = ResultKt.createFailure(e);
                }

                return app.lang.CallResult.box(result);
            }
            case 1: {
                MusicRepository repo = this.repository;
                ResultKt.throwOnFailure(result);

                try {
                    // Pagination goes into the query string; for example, offset 20 and limit 10
                    // append ?offset=20&limit=10 to the albumlist URL. A malformed base URL makes
                    // HttpUrl.get throw, and the catch turns that into a failure.
                    String url = MusicRepository.apiUrl(repo, "albumlist");
                    HttpUrl.Builder pagedUrlBuilder = HttpUrl.get(url).newBuilder();
                    pagedUrlBuilder.addQueryParameter("offset", String.valueOf(this.offset));
                    pagedUrlBuilder.addQueryParameter("limit", String.valueOf(this.limit));
                    HttpUrl pagedUrl = pagedUrlBuilder.build();
                    Request.Builder builder = new Request.Builder();
                    builder.url(pagedUrl);
                    builder.get();
                    builder.header("Authorization", MusicRepository.authHeader(repo));
                    Request request = builder.build();
                    ResponseBody body = repo.httpClient.getValue().newCall(request).execute().body();
                    String json = body != null ? body.string() : "";
                    JSONObject response = new JSONObject(json);
                    if (!Intrinsics.areEqual(response.optString("status"), "success")) {
                        String message = response.optString("message", "加载失败");
                        Throwable error = new IllegalStateException(message);
                        result = ResultKt.createFailure(error);
                    } else {
                        JSONArray items;
                        // A missing or non-array data field is replaced with an empty array, so
                        // parseAlbums always receives an array and a successful empty page is not
                        // reported as an error.
                        JSONArray data = response.optJSONArray("data");
                        if (data == null) {
                            items = new JSONArray();
                        } else {
                            items = data;
                        }

                        result = MusicRepository.parseAlbums(repo, items);
                    }
                } catch (Throwable e) {
                    result = ResultKt.createFailure(e);
                }

                return app.lang.CallResult.box(result);
            }
            // Same request shape and album parsing as mode 1; only the endpoint differs.
            case 2: {
                MusicRepository repo = this.repository;
                ResultKt.throwOnFailure(result);

                try {
                    String url = MusicRepository.apiUrl(repo, "fav_album_list");
                    HttpUrl.Builder pagedUrlBuilder = HttpUrl.get(url).newBuilder();
                    pagedUrlBuilder.addQueryParameter("offset", String.valueOf(this.offset));
                    pagedUrlBuilder.addQueryParameter("limit", String.valueOf(this.limit));
                    HttpUrl pagedUrl = pagedUrlBuilder.build();
                    Request.Builder builder = new Request.Builder();
                    builder.url(pagedUrl);
                    builder.get();
                    builder.header("Authorization", MusicRepository.authHeader(repo));
                    Request request = builder.build();
                    ResponseBody body = repo.httpClient.getValue().newCall(request).execute().body();
                    String json = body != null ? body.string() : "";
                    JSONObject response = new JSONObject(json);
                    if (!Intrinsics.areEqual(response.optString("status"), "success")) {
                        String message = response.optString("message", "加载失败");
                        Throwable error = new IllegalStateException(message);
                        result = ResultKt.createFailure(error);
                    } else {
                        JSONArray items;
                        JSONArray data = response.optJSONArray("data");
                        if (data == null) {
                            items = new JSONArray();
                        } else {
                            items = data;
                        }

                        result = MusicRepository.parseAlbums(repo, items);
                    }
                } catch (Throwable e) {
                    result = ResultKt.createFailure(e);
                }

                return app.lang.CallResult.box(result);
            }
            // Same paging and envelope checks as the album branches, but the data array is parsed
            // as playlists.
            case 3: {
                MusicRepository repo = this.repository;
                ResultKt.throwOnFailure(result);

                try {
                    String url = MusicRepository.apiUrl(repo, "my_fav_playlists");
                    HttpUrl.Builder pagedUrlBuilder = HttpUrl.get(url).newBuilder();
                    pagedUrlBuilder.addQueryParameter("offset", String.valueOf(this.offset));
                    pagedUrlBuilder.addQueryParameter("limit", String.valueOf(this.limit));
                    HttpUrl pagedUrl = pagedUrlBuilder.build();
                    Request.Builder builder = new Request.Builder();
                    builder.url(pagedUrl);
                    builder.get();
                    builder.header("Authorization", MusicRepository.authHeader(repo));
                    Request request = builder.build();
                    ResponseBody body = repo.httpClient.getValue().newCall(request).execute().body();
                    String json = body != null ? body.string() : "";
                    JSONObject response = new JSONObject(json);
                    if (!Intrinsics.areEqual(response.optString("status"), "success")) {
                        String message = response.optString("message", "加载失败");
                        Throwable error = new IllegalStateException(message);
                        result = ResultKt.createFailure(error);
                    } else {
                        JSONArray items;
                        JSONArray data = response.optJSONArray("data");
                        if (data == null) {
                            items = new JSONArray();
                        } else {
                            items = data;
                        }

                        result = MusicRepository.parsePlaylists(repo, items);
                    }
                } catch (Throwable e) {
                    result = ResultKt.createFailure(e);
                }

                return app.lang.CallResult.box(result);
            }
            // Reached for mode 4 and for any other mode outside 0 to 3; it fetches the general
            // playlist page.
            default: {
                MusicRepository repo = this.repository;
                ResultKt.throwOnFailure(result);

                try {
                    String url = MusicRepository.apiUrl(repo, "playlist_list");
                    HttpUrl.Builder pagedUrlBuilder = HttpUrl.get(url).newBuilder();
                    pagedUrlBuilder.addQueryParameter("offset", String.valueOf(this.offset));
                    pagedUrlBuilder.addQueryParameter("limit", String.valueOf(this.limit));
                    HttpUrl pagedUrl = pagedUrlBuilder.build();
                    Request.Builder builder = new Request.Builder();
                    builder.url(pagedUrl);
                    builder.get();
                    builder.header("Authorization", MusicRepository.authHeader(repo));
                    Request request = builder.build();
                    ResponseBody body = repo.httpClient.getValue().newCall(request).execute().body();
                    String json = body != null ? body.string() : "";
                    JSONObject response = new JSONObject(json);
                    if (!Intrinsics.areEqual(response.optString("status"), "success")) {
                        String message = response.optString("message", "加载失败");
                        Throwable error = new IllegalStateException(message);
                        result = ResultKt.createFailure(error);
                    } else {
                        JSONArray items;
                        JSONArray data = response.optJSONArray("data");
                        if (data == null) {
                            items = new JSONArray();
                        } else {
                            items = data;
                        }

                        result = MusicRepository.parsePlaylists(repo, items);
                    }
                } catch (Throwable e) {
                    result = ResultKt.createFailure(e);
                }

                return app.lang.CallResult.box(result);
            }
        }
    }
}
