/*
 * Runs one of eleven authenticated HTTP calls against the music API as a Kotlin coroutine body,
 * chosen by label: album detail and tracks, adding and removing album and playlist favourites,
 * latest free albums, playlist detail and tracks, and track download and play addresses. invoke
 * builds a fresh instance through create and runs invokeSuspend once. No branch suspends, so the
 * boxed result comes back from that single call. Each branch resolves its endpoint through
 * MusicRepository, attaches the repository's authorization header, executes the request
 * synchronously and checks the JSON status field. Errors inside the request become failure values
 * passed to CallResult.box rather than thrown exceptions.
 */
package app.remote;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

import app.lang.CallResult;
import s5.MusicRepository;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.ResponseBody;
import app.model.Album;
import app.model.Playlist;
import app.dispatch.CharSequenceExt;
import app.dispatch.StringUtils;
import kotlin.ResultKt;

/**
 * Coroutine body for the music API calls; {@code label} selects which request is made.
 */
public final class MusicApiContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Selects the branch in create and invokeSuspend. Values 0–9 pick a specific call, and any
     * other value falls to the default branch, which removes a playlist favourite. create copies
     * 0–9 unchanged and turns anything else into 10.
     */
    public final int label;
    /**
     * Numeric id sent with every request, as album_id, playlist_id or music_id depending on the
     * branch; branch 5 sends it as the limit query parameter instead.
     */
    public final int itemId;
    /**
     * Supplies the endpoint URLs, the authorization header and the HTTP client to every branch,
     * and the device id to the play-address branch.
     */
    public final MusicRepository repository;

    /**
     * Gives the same result as the repository-first constructor; only the parameter order differs,
     * and create uses both. The arity 2 passed to super matches the two-argument invoke.
     */
    public MusicApiContinuation(int itemId, MusicRepository repository, Continuation completion, int label) {
        super(2, completion);
        this.label = label;
        this.itemId = itemId;
        this.repository = repository;
    }

    /**
     * Backs label 6: GETs playlist_detail with playlist_id set to itemId and, on success, maps the
     * data object into a Playlist. A failed $result is rethrown before anything is built; any
     * error in the request or the parsing becomes a failure value.
     */
    private final Object fetchPlaylistDetail(Object $result) {
        MusicRepository repo = repository;
        // A failure passed in is thrown here, before the try, so it is not wrapped the way request
        // errors are.
        ResultKt.throwOnFailure($result);
        Object value;
        try {
            String endpoint = MusicRepository.endpointUrl(repo, "playlist_detail");
            // HttpUrl.get throws IllegalArgumentException for an endpoint it cannot parse, and the
            // catch below turns that into a failure. With itemId 42 the built URL ends in
            // ?playlist_id=42, or in &playlist_id=42 if the endpoint already has a query.
            HttpUrl.Builder urlBuilder = HttpUrl.get(endpoint).newBuilder();
            urlBuilder.addQueryParameter("playlist_id", String.valueOf(this.itemId));
            HttpUrl url = urlBuilder.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(url);
            requestBuilder.get();
            requestBuilder.header("Authorization", MusicRepository.authorizationHeader(repo));
            Request request = requestBuilder.build();
            // execute blocks the calling thread until the response arrives. The HTTP status code
            // is not examined, so any response body reaches the JSON parse and is judged there.
            ResponseBody responseBody = repo.httpClient.getValue().newCall(request).execute().body();
            // A missing body yields an empty string, which the JSONObject constructor rejects with
            // a JSONException; the catch turns that into a failure value.
            String text = responseBody != null ? responseBody.string() : "";
            JSONObject root = new JSONObject(text);
            // Only the exact status string success counts; a missing status reads as empty and
            // takes the failure path.
            if (!Intrinsics.areEqual(root.optString("status"), "success")) {
                // The server's message is used when present, otherwise the fixed fallback text.
                String message = root.optString("message", "\u52a0\u8f7d\u5931\u8d25");
                value = ResultKt.createFailure(new IllegalStateException(message));
            } else {
                // getJSONObject throws if data is missing or is not an object. The optX reads
                // below do not throw: they default numbers to 0 and strings to empty.
                JSONObject it = root.getJSONObject("data");
                int id = it.optInt("id");
                String title = it.optString("title");
                int isPublic = it.optInt("is_public");
                int isOwner = it.optInt("is_owner");
                int isFav = it.optInt("is_fav");
                int trackCount = it.optInt("track_count");
                int favCount = it.optInt("fav_count");
                String cover = it.optString("cover");
                String ownerUsername = it.optString("owner_username");
                // Arguments follow the Playlist constructor order: id, title, the three flags,
                // both counts, cover and owner name.
                value = new Playlist(id, title, isPublic, isOwner, isFav, trackCount, favCount, cover, ownerUsername);
            }
        } catch (Throwable it) {
            value = ResultKt.createFailure(it);
        }
        // A success holds the Playlist and a failure holds the exception; both go through the same
        // box call.
        return CallResult.box(value);
    }

    /**
     * Backs label 8: GETs track_download_url with music_id, then turns the play_url field of data
     * into an absolute address or a failure.
     */
    private final Object fetchTrackDownloadUrl(Object $result) {
        MusicRepository repo = repository;
        ResultKt.throwOnFailure($result);
        Object value;
        try {
            String endpoint = MusicRepository.endpointUrl(repo, "track_download_url");
            HttpUrl.Builder urlBuilder = HttpUrl.get(endpoint).newBuilder();
            urlBuilder.addQueryParameter("music_id", String.valueOf(this.itemId));
            HttpUrl url = urlBuilder.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(url);
            requestBuilder.get();
            requestBuilder.header("Authorization", MusicRepository.authorizationHeader(repo));
            Request request = requestBuilder.build();
            ResponseBody responseBody = repo.httpClient.getValue().newCall(request).execute().body();
            String text = responseBody != null ? responseBody.string() : "";
            JSONObject root = new JSONObject(text);
            if (!Intrinsics.areEqual(root.optString("status"), "success")) {
                String message = root.optString("message", "\u8bf7\u5347\u7ea7\u4f1a\u5458\u540e\u4f7f\u7528");
                value = ResultKt.createFailure(new IllegalStateException(message));
            } else {
                // optJSONObject keeps a missing data object from throwing. The address then reads
                // as empty and ends in the blank-address failure below.
                JSONObject data = root.optJSONObject("data");
                // Surrounding whitespace is stripped first, so a value of only spaces counts as
                // blank.
                String raw = StringUtils.trim(data != null ? data.optString("play_url") : "").toString();
                if (CharSequenceExt.isBlank(raw)) {
                    value = ResultKt.createFailure(new IllegalStateException("\u4e0b\u8f7d\u5730\u5740\u4e3a\u7a7a"));
                } else if (CharSequenceExt.startsWith(raw, "http", false)) {
                    value = raw;
                } else {
                    // relative path: join it onto the base address
                    value = StringUtils.trimEnd('/') + "/" + StringUtils.trimStart(raw, '/');
                }
            }
        } catch (Throwable it) {
            value = ResultKt.createFailure(it);
        }
        return CallResult.box(value);
    }

    /**
     * Backs label 9: follows the same flow as the download helper but calls track_play_url, and
     * also sends a device id from the repository's auth store.
     */
    private final Object fetchTrackPlayUrl(Object $result) {
        MusicRepository repo = repository;
        ResultKt.throwOnFailure($result);
        Object value;
        try {
            String endpoint = MusicRepository.endpointUrl(repo, "track_play_url");
            HttpUrl.Builder urlBuilder = HttpUrl.get(endpoint).newBuilder();
            urlBuilder.addQueryParameter("music_id", String.valueOf(this.itemId));
            // getOrCreateDeviceId is called on every request, and whatever it returns is sent as
            // device_id alongside music_id.
            urlBuilder.addQueryParameter("device_id", repo.authStore.getOrCreateDeviceId());
            HttpUrl url = urlBuilder.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(url);
            requestBuilder.get();
            requestBuilder.header("Authorization", MusicRepository.authorizationHeader(repo));
            Request request = requestBuilder.build();
            ResponseBody responseBody = repo.httpClient.getValue().newCall(request).execute().body();
            String text = responseBody != null ? responseBody.string() : "";
            JSONObject root = new JSONObject(text);
            if (!Intrinsics.areEqual(root.optString("status"), "success")) {
                String message = root.optString("message", "\u6682\u65e0\u6743\u9650\u64ad\u653e");
                value = ResultKt.createFailure(new IllegalStateException(message));
            } else {
                JSONObject data = root.optJSONObject("data");
                String raw = StringUtils.trim(data != null ? data.optString("play_url") : "").toString();
                if (CharSequenceExt.isBlank(raw)) {
                    // A blank address here fails with a message of its own, distinct from the
                    // download helper's.
                    value = ResultKt.createFailure(new IllegalStateException("\u64ad\u653e\u5730\u5740\u4e3a\u7a7a"));
                } else if (CharSequenceExt.startsWith(raw, "http", false)) {
                    value = raw;
                } else {
                    // relative path: join it onto the base address
                    value = StringUtils.trimEnd('/') + "/" + StringUtils.trimStart(raw, '/');
                }
            }
        } catch (Throwable it) {
            value = ResultKt.createFailure(it);
        }
        return CallResult.box(value);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch (label) {
            case 0:
                {
                    int itemId = this.itemId;
                    // This constructor takes the repository first; the result is the same as the
                    // itemId-first constructor used in cases 2–4 and the default.
                    return new MusicApiContinuation(repository, itemId, completion, 0);
                }
            case 1:
                {
                    int itemId = this.itemId;
                    return new MusicApiContinuation(repository, itemId, completion, 1);
                }
            case 2:
                {
                    MusicRepository repo = repository;
                    return new MusicApiContinuation(this.itemId, repo, completion, 2);
                }
            case 3:
                {
                    MusicRepository repo = repository;
                    return new MusicApiContinuation(this.itemId, repo, completion, 3);
                }
            case 4:
                {
                    MusicRepository repo = repository;
                    return new MusicApiContinuation(this.itemId, repo, completion, 4);
                }
            case 5:
                {
                    int itemId = this.itemId;
                    return new MusicApiContinuation(repository, itemId, completion, 5);
                }
            case 6:
                {
                    int itemId = this.itemId;
                    return new MusicApiContinuation(repository, itemId, completion, 6);
                }
            case 7:
                {
                    int itemId = this.itemId;
                    return new MusicApiContinuation(repository, itemId, completion, 7);
                }
            case 8:
                {
                    int itemId = this.itemId;
                    return new MusicApiContinuation(repository, itemId, completion, 8);
                }
            case 9:
                {
                    int itemId = this.itemId;
                    return new MusicApiContinuation(repository, itemId, completion, 9);
                }
            default:
                {
                    MusicRepository repo = repository;
                    // Labels outside 0–9 collapse to 10 here, so the copy lands in the
                    // unfav_playlist branch again.
                    return new MusicApiContinuation(this.itemId, repo, completion, 10);
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        switch (label) {
            case 0:
                {
                    MusicRepository repo = repository;
                    ResultKt.throwOnFailure($result);
                    Object value;
                    try {
                        // Branches 0, 1, 5, 7, 8 and 9 send GET requests with the id as a query
                        // parameter.
                        String endpoint = MusicRepository.endpointUrl(repo, "album_detail");
                        HttpUrl.Builder urlBuilder = HttpUrl.get(endpoint).newBuilder();
                        urlBuilder.addQueryParameter("album_id", String.valueOf(this.itemId));
                        HttpUrl url = urlBuilder.build();
                        Request.Builder requestBuilder = new Request.Builder();
                        requestBuilder.url(url);
                        requestBuilder.get();
                        requestBuilder.header("Authorization", MusicRepository.authorizationHeader(repo));
                        Request request = requestBuilder.build();
                        ResponseBody responseBody = repo.httpClient.getValue().newCall(request).execute().body();
                        String text = responseBody != null ? responseBody.string() : "";
                        JSONObject root = new JSONObject(text);
                        if (!Intrinsics.areEqual(root.optString("status"), "success")) {
                            String message = root.optString("message", "\u52a0\u8f7d\u5931\u8d25");
                            value = ResultKt.createFailure(new IllegalStateException(message));
                        } else {
                            JSONObject it = root.getJSONObject("data");
                            int id = it.optInt("id");
                            String name = it.optString("name");
                            // The description is read from the jieshao field and passed to Album
                            // as its intro.
                            String intro = it.optString("jieshao");
                            int trackCount = it.optInt("track_count");
                            String cover = it.optString("cover");
                            int isFav = it.optInt("is_fav");
                            // Prefers access_tj, then tj, then 0. With only tj = 1 present the
                            // value is 1; with neither present it is 0.
                            int accessTj = it.optInt("access_tj", it.optInt("tj", 0));
                            // Album takes its numbers before its strings, so the argument order
                            // differs from the order the fields are read above.
                            value = new Album(id, trackCount, isFav, accessTj, name, intro, cover);
                        }
                    } catch (Throwable it) {
                        value = ResultKt.createFailure(it);
                    }
                    return CallResult.box(value);
                }
            case 1:
                {
                    MusicRepository repo = repository;
                    ResultKt.throwOnFailure($result);
                    Object value;
                    try {
                        String endpoint = MusicRepository.endpointUrl(repo, "album_tracks");
                        HttpUrl.Builder urlBuilder = HttpUrl.get(endpoint).newBuilder();
                        urlBuilder.addQueryParameter("album_id", String.valueOf(this.itemId));
                        HttpUrl url = urlBuilder.build();
                        Request.Builder requestBuilder = new Request.Builder();
                        requestBuilder.url(url);
                        requestBuilder.get();
                        requestBuilder.header("Authorization", MusicRepository.authorizationHeader(repo));
                        Request request = requestBuilder.build();
                        ResponseBody responseBody = repo.httpClient.getValue().newCall(request).execute().body();
                        String text = responseBody != null ? responseBody.string() : "";
                        JSONObject root = new JSONObject(text);
                        if (!Intrinsics.areEqual(root.optString("status"), "success")) {
                            String message = root.optString("message", "\u52a0\u8f7d\u5931\u8d25");
                            value = ResultKt.createFailure(new IllegalStateException(message));
                        } else {
                            // A missing or non-array data field is replaced by an empty array, so
                            // parseTracks gets an empty array rather than null.
                            JSONArray dataArr = root.optJSONArray("data");
                            value = MusicRepository.parseTracks(repo, dataArr == null ? new JSONArray() : dataArr);
                        }
                    } catch (Throwable it) {
                        value = ResultKt.createFailure(it);
                    }
                    return CallResult.box(value);
                }
            case 2:
                {
                    MusicRepository repo = repository;
                    ResultKt.throwOnFailure($result);
                    Object value;
                    try {
                        // Branches 2 to 4 and the default send POST requests and carry the id as a
                        // form field instead of a query parameter.
                        FormBody.Builder form = new FormBody.Builder();
                        String idValue = String.valueOf(this.itemId);
                        // form fields are percent-encoded before being put in the body
                        form.add("album_id", idValue);
                        FormBody body = form.build();
                        Request.Builder requestBuilder = new Request.Builder();
                        requestBuilder.url(MusicRepository.endpointUrl(repo, "fav_album_add"));
                        // method sets the verb together with the body; OkHttp requires a non-null
                        // body for POST.
                        requestBuilder.method("POST", body);
                        requestBuilder.header("Authorization", MusicRepository.authorizationHeader(repo));
                        Request request = requestBuilder.build();
                        ResponseBody responseBody = repo.httpClient.getValue().newCall(request).execute().body();
                        String text = responseBody != null ? responseBody.string() : "";
                        JSONObject root = new JSONObject(text);
                        if (!Intrinsics.areEqual(root.optString("status"), "success")) {
                            String message = root.optString("message", "\u6536\u85cf\u5931\u8d25");
                            value = ResultKt.createFailure(new IllegalStateException(message));
                        } else {
                            // A success carries only Unit, so callers learn just that the server
                            // reported success.
                            value = Unit.INSTANCE;
                        }
                    } catch (Throwable it) {
                        value = ResultKt.createFailure(it);
                    }
                    return CallResult.box(value);
                }
            case 3:
                {
                    MusicRepository repo = repository;
                    ResultKt.throwOnFailure($result);
                    Object value;
                    try {
                        FormBody.Builder form = new FormBody.Builder();
                        String idValue = String.valueOf(this.itemId);
                        form.add("album_id", idValue);
                        FormBody body = form.build();
                        Request.Builder requestBuilder = new Request.Builder();
                        // Mirrors the add branch, using the fav_album_remove endpoint and its own
                        // fallback message.
                        requestBuilder.url(MusicRepository.endpointUrl(repo, "fav_album_remove"));
                        requestBuilder.method("POST", body);
                        requestBuilder.header("Authorization", MusicRepository.authorizationHeader(repo));
                        Request request = requestBuilder.build();
                        ResponseBody responseBody = repo.httpClient.getValue().newCall(request).execute().body();
                        String text = responseBody != null ? responseBody.string() : "";
                        JSONObject root = new JSONObject(text);
                        if (!Intrinsics.areEqual(root.optString("status"), "success")) {
                            String message = root.optString("message", "\u53d6\u6d88\u6536\u85cf\u5931\u8d25");
                            value = ResultKt.createFailure(new IllegalStateException(message));
                        } else {
                            value = Unit.INSTANCE;
                        }
                    } catch (Throwable it) {
                        value = ResultKt.createFailure(it);
                    }
                    return CallResult.box(value);
                }
            case 4:
                {
                    MusicRepository repo = repository;
                    ResultKt.throwOnFailure($result);
                    Object value;
                    try {
                        FormBody.Builder form = new FormBody.Builder();
                        String idValue = String.valueOf(this.itemId);
                        // The playlist branches send playlist_id as the form field, where the
                        // album branches send album_id.
                        form.add("playlist_id", idValue);
                        FormBody body = form.build();
                        Request.Builder requestBuilder = new Request.Builder();
                        requestBuilder.url(MusicRepository.endpointUrl(repo, "fav_playlist"));
                        requestBuilder.method("POST", body);
                        requestBuilder.header("Authorization", MusicRepository.authorizationHeader(repo));
                        Request request = requestBuilder.build();
                        ResponseBody responseBody = repo.httpClient.getValue().newCall(request).execute().body();
                        String text = responseBody != null ? responseBody.string() : "";
                        JSONObject root = new JSONObject(text);
                        if (!Intrinsics.areEqual(root.optString("status"), "success")) {
                            String message = root.optString("message", "\u6536\u85cf\u5931\u8d25");
                            value = ResultKt.createFailure(new IllegalStateException(message));
                        } else {
                            value = Unit.INSTANCE;
                        }
                    } catch (Throwable it) {
                        value = ResultKt.createFailure(it);
                    }
                    return CallResult.box(value);
                }
            case 5:
                {
                    MusicRepository repo = repository;
                    ResultKt.throwOnFailure($result);
                    Object value;
                    try {
                        String endpoint = MusicRepository.endpointUrl(repo, "free_album_latest");
                        HttpUrl.Builder urlBuilder = HttpUrl.get(endpoint).newBuilder();
                        // itemId is used as the page size here: itemId 20 produces limit=20.
                        urlBuilder.addQueryParameter("limit", String.valueOf(this.itemId));
                        HttpUrl url = urlBuilder.build();
                        Request.Builder requestBuilder = new Request.Builder();
                        requestBuilder.url(url);
                        requestBuilder.get();
                        requestBuilder.header("Authorization", MusicRepository.authorizationHeader(repo));
                        Request request = requestBuilder.build();
                        ResponseBody responseBody = repo.httpClient.getValue().newCall(request).execute().body();
                        String text = responseBody != null ? responseBody.string() : "";
                        JSONObject root = new JSONObject(text);
                        if (!Intrinsics.areEqual(root.optString("status"), "success")) {
                            String message = root.optString("message", "\u52a0\u8f7d\u5931\u8d25");
                            value = ResultKt.createFailure(new IllegalStateException(message));
                        } else {
                            JSONArray dataArr = root.optJSONArray("data");
                            // The result is whatever parseAlbums returns for the array; an absent
                            // array is replaced by an empty one first.
                            value = MusicRepository.parseAlbums(repo, dataArr == null ? new JSONArray() : dataArr);
                        }
                    } catch (Throwable it) {
                        value = ResultKt.createFailure(it);
                    }
                    return CallResult.box(value);
                }
            case 6:
                // Playlist detail is handled in its own helper, which follows the same request and
                // failure pattern as the inline branches.
                return fetchPlaylistDetail($result);
            case 7:
                {
                    MusicRepository repo = repository;
                    ResultKt.throwOnFailure($result);
                    Object value;
                    try {
                        // Same shape as the album_tracks branch, but keyed by playlist_id.
                        String endpoint = MusicRepository.endpointUrl(repo, "playlist_tracks");
                        HttpUrl.Builder urlBuilder = HttpUrl.get(endpoint).newBuilder();
                        urlBuilder.addQueryParameter("playlist_id", String.valueOf(this.itemId));
                        HttpUrl url = urlBuilder.build();
                        Request.Builder requestBuilder = new Request.Builder();
                        requestBuilder.url(url);
                        requestBuilder.get();
                        requestBuilder.header("Authorization", MusicRepository.authorizationHeader(repo));
                        Request request = requestBuilder.build();
                        ResponseBody responseBody = repo.httpClient.getValue().newCall(request).execute().body();
                        String text = responseBody != null ? responseBody.string() : "";
                        JSONObject root = new JSONObject(text);
                        if (!Intrinsics.areEqual(root.optString("status"), "success")) {
                            String message = root.optString("message", "\u52a0\u8f7d\u5931\u8d25");
                            value = ResultKt.createFailure(new IllegalStateException(message));
                        } else {
                            JSONArray dataArr = root.optJSONArray("data");
                            value = MusicRepository.parseTracks(repo, dataArr == null ? new JSONArray() : dataArr);
                        }
                    } catch (Throwable it) {
                        value = ResultKt.createFailure(it);
                    }
                    return CallResult.box(value);
                }
            case 8:
                // The download-address logic, including joining relative paths, lives in the
                // helper.
                return fetchTrackDownloadUrl($result);
            case 9:
                // The play-address helper differs from the download helper only in endpoint,
                // device id and messages.
                return fetchTrackPlayUrl($result);
            // Any label outside 0–9, including the 10 produced by create, removes a playlist from
            // favourites.
            default:
                {
                    MusicRepository repo = repository;
                    ResultKt.throwOnFailure($result);
                    Object value;
                    try {
                        FormBody.Builder form = new FormBody.Builder();
                        String idValue = String.valueOf(this.itemId);
                        form.add("playlist_id", idValue);
                        FormBody body = form.build();
                        Request.Builder requestBuilder = new Request.Builder();
                        requestBuilder.url(MusicRepository.endpointUrl(repo, "unfav_playlist"));
                        requestBuilder.method("POST", body);
                        requestBuilder.header("Authorization", MusicRepository.authorizationHeader(repo));
                        Request request = requestBuilder.build();
                        ResponseBody responseBody = repo.httpClient.getValue().newCall(request).execute().body();
                        String text = responseBody != null ? responseBody.string() : "";
                        JSONObject root = new JSONObject(text);
                        if (!Intrinsics.areEqual(root.optString("status"), "success")) {
                            String message = root.optString("message", "\u53d6\u6d88\u6536\u85cf\u5931\u8d25");
                            value = ResultKt.createFailure(new IllegalStateException(message));
                        } else {
                            value = Unit.INSTANCE;
                        }
                    } catch (Throwable it) {
                        value = ResultKt.createFailure(it);
                    }
                    return CallResult.box(value);
                }
        }
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // A ClassCastException results if the first argument is not a CoroutineScope; create does
        // not read the scope.
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation completion2 = (Continuation) completion;
        // Unit.INSTANCE is not a failure, so throwOnFailure lets the chosen branch go on to its
        // request.
        return ((MusicApiContinuation) create(coroutineScope, completion2)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Repository-first variant of the constructor; it stores the same three fields as the other
     * one.
     */
    public MusicApiContinuation(MusicRepository repository, int itemId, Continuation completion, int label) {
        super(2, completion);
        this.label = label;
        this.repository = repository;
        this.itemId = itemId;
    }
}
