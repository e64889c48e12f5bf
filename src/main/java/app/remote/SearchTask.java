/*
 * Runs a search as a coroutine body, sending the query, type, page size and three separate offsets
 * for tracks, albums and playlists as URL query parameters of the search endpoint. The JSON reply
 * must have status "success"; the tracks, albums and playlists arrays are then parsed into lists
 * by the repository's parse helpers, and three has-more flags are read. Everything is packed into
 * a SearchResult; any exception instead becomes a failure, and either outcome is returned through
 * CallResult.box.
 */
package app.remote;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import s5.MusicRepository;
import app.model.SearchResult;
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

public final class SearchTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MusicRepository api;
    public final String query;
    public final String type;
    public final int limit;
    public final int trackOffset;
    public final int albumOffset;
    public final int playlistOffset;

    public SearchTask(MusicRepository api, String query, String type, int limit, int trackOffset, int albumOffset, int playlistOffset, Continuation continuation) {
        super(2, continuation);
        this.api = api;
        this.query = query;
        this.type = type;
        this.limit = limit;
        this.trackOffset = trackOffset;
        this.albumOffset = albumOffset;
        this.playlistOffset = playlistOffset;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SearchTask(api, query, type, limit, trackOffset, albumOffset, playlistOffset, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        final MusicRepository self = this.api;
        // Rethrows a failed resume value before any network work starts.
        ResultKt.throwOnFailure(result);
        try {

            String url = MusicRepository.apiUrl(self, "search");
            // HttpUrl.get throws on a malformed URL, which the catch turns into a failure.
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            // addQueryParameter encodes each value, so spaces or non-ASCII characters in query
            // need no escaping here.
            urlBuilder.addQueryParameter("q", query);
            urlBuilder.addQueryParameter("type", type);
            urlBuilder.addQueryParameter("limit", String.valueOf(limit));
            urlBuilder.addQueryParameter("track_offset", String.valueOf(trackOffset));
            urlBuilder.addQueryParameter("album_offset", String.valueOf(albumOffset));
            urlBuilder.addQueryParameter("playlist_offset", String.valueOf(playlistOffset));
            HttpUrl searchUrl = urlBuilder.build();

            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(searchUrl);
            requestBuilder.get();
            requestBuilder.header("Authorization", MusicRepository.authHeader(self));
            Request req = requestBuilder.build();

            // execute() blocks the current thread until the search response arrives.
            ResponseBody responseBody = self.httpClient.getValue().newCall(req).execute().body();

            // A null body becomes "", which new JSONObject rejects, so the search ends as a
            // failure.
            String text = responseBody != null ? responseBody.string() : "";

            JSONObject json = new JSONObject(text);
            if (!Intrinsics.areEqual(json.optString("status"), "success")) {
                throw new IllegalStateException(json.optString("message", "搜索失败"));
            }
            JSONObject data = json.optJSONObject("data");
            // A missing data object is treated as empty, so every section below parses as empty
            // instead of failing.
            if (data == null) {
                 data = new JSONObject();
            }

            JSONArray jSONArray = data.optJSONArray("tracks");
            // Each absent array is swapped for an empty one, giving an empty list for that
            // section; the same holds for albums and playlists.
            if (jSONArray == null) {
                 jSONArray = new JSONArray();
            }

            ArrayList trackItems = MusicRepository.parseTracks(self, jSONArray);

            jSONArray = data.optJSONArray("albums");
            if (jSONArray == null) {
                 jSONArray = new JSONArray();
            }

            ArrayList collectionItems = MusicRepository.parseAlbums(self, jSONArray);

            jSONArray = data.optJSONArray("playlists");
            if (jSONArray == null) {
                 jSONArray = new JSONArray();
            }

            ArrayList playlistItems = MusicRepository.parsePlaylists(self, jSONArray);

            // Either numeric 1 or boolean true counts as more: {"tracks_has_more":1} passes
            // optInt; {"tracks_has_more":true} gives optInt 0 but optBoolean true; 0, false or an
            // absent key fails both, so false.
            boolean tracksHasMore = data.optInt("tracks_has_more", 0) == 1 || data.optBoolean("tracks_has_more", false);
            boolean albumsHasMore = data.optInt("albums_has_more", 0) == 1 || data.optBoolean("albums_has_more", false);
            boolean playlistsHasMore = data.optInt("playlists_has_more", 0) == 1 || data.optBoolean("playlists_has_more", false);

            // result is reused for the outcome so one return can box either the SearchResult or
            // the failure.
            result = new SearchResult(trackItems, collectionItems, playlistItems, tracksHasMore, albumsHasMore, playlistsHasMore);
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }

        return CallResult.box(result);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        CoroutineScope scope = (CoroutineScope) p1;
        Continuation continuation = (Continuation) p2;
        // invoke builds a fresh SearchTask through create and starts it with Unit as the resume
        // value.
        return ((SearchTask) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
