package app.remote;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import s5.MusicRepository;
import app.model.SearchResult;
import kotlinx.coroutines.CoroutineScope;
import app.lang.CallResult;
import kotlin.Unit;
import k5.ResponseBody;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Coroutine body for the search call: builds the query URL, sends it with the auth header and
 * returns a Result holding either a SearchResult or the caught failure.
 */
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
        // Rethrows a failure carried in by the resume value before any request is sent.
        v4.w_2.U(result);
        try {

            String url = MusicRepository.apiUrl(self, "search");
            k9.n_2 builder = new k9.n_2();
            builder.d(null, url);
            // The parsed base URL is turned back into a builder so each query parameter is
            // appended and encoded separately.
            k9.n_2 urlBuilder = builder.b().f();
            urlBuilder.a("q", query);
            urlBuilder.a("type", type);
            urlBuilder.a("limit", String.valueOf(limit));
            // Each of the three result kinds pages on its own, so each carries a separate offset;
            // the single limit applies to all of them.
            urlBuilder.a("track_offset", String.valueOf(trackOffset));
            urlBuilder.a("album_offset", String.valueOf(albumOffset));
            urlBuilder.a("playlist_offset", String.valueOf(playlistOffset));
            k9.o_2 searchUrl = urlBuilder.b();

            b8.b_2 requestBuilder = new b8.b_2(5);
            requestBuilder.k = searchUrl;
            requestBuilder.g();
            requestBuilder.i("Authorization", MusicRepository.authHeader(self));
            r7.p_2 req = requestBuilder.d();

            ResponseBody responseBody = ((k9.u_2) ((kotlin.Lazy) self.httpClient).getValue()).a(req).e().o;

            // A missing body becomes an empty string, which the JSONObject constructor rejects, so
            // the failure ends up in the catch below.
            String text = responseBody != null ? responseBody.v() : "";

            JSONObject json = new JSONObject(text);
            // Any status other than "success" is a failure, including a missing status; the server
            // message is used when present.
            if (!Intrinsics.areEqual(json.optString("status"), "success")) {
                throw new IllegalStateException(json.optString("message", "搜索失败"));
            }
            JSONObject data = json.optJSONObject("data");
            if (data == null) {
                 data = new JSONObject();
            }

            // A missing list is replaced with an empty array, so the parsers always get an array
            // and the result holds empty lists instead of null.
            JSONArray jSONArray = data.optJSONArray("tracks");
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

            // The server may send the flag as 1 or as true; either counts as more pages, and
            // anything else, including a missing key, counts as none.
            boolean tracksHasMore = data.optInt("tracks_has_more", 0) == 1 || data.optBoolean("tracks_has_more", false);
            boolean albumsHasMore = data.optInt("albums_has_more", 0) == 1 || data.optBoolean("albums_has_more", false);
            boolean playlistsHasMore = data.optInt("playlists_has_more", 0) == 1 || data.optBoolean("playlists_has_more", false);

            result = new SearchResult(trackItems, collectionItems, playlistItems, tracksHasMore, albumsHasMore, playlistsHasMore);
        } catch (Throwable th) {
            result = v4.w_2.n(th);
        }

        return CallResult.box(result);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        CoroutineScope scope = (CoroutineScope) p1;
        Continuation continuation = (Continuation) p2;
        return ((SearchTask) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
