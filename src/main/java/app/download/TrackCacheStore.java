/*
 * Persists CachedTrack values as JSON strings in the "cached_tracks" preferences file, one entry
 * per track, keyed by the decimal track id. saveTrack overwrites any entry for the same id.
 * loadTrack rebuilds a track from that entry and fills any missing field with a default instead of
 * failing.
 */
package app.download;

import app.dispatch.CharSequenceExt;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.Result.Failure;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ResultKt;

public final class TrackCacheStore {
    public final SharedPreferences preferences;

    public TrackCacheStore(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.preferences = context.getSharedPreferences("cached_tracks", 0);
    }

    public final void saveTrack(CachedTrack cachedTrack) {
        try {
            Intrinsics.checkNotNullParameter(cachedTrack, "track");
            JSONObject json = new JSONObject();
            json.put("trackId", cachedTrack.trackId);
            json.put("title", cachedTrack.title);
            json.put("artist", cachedTrack.artist);
            json.put("cover", cachedTrack.cover);
            // JSONObject.put drops a key whose value is null, so a null downloadUrl, localUri or
            // state is not stored and reads back as its default.
            json.put("downloadUrl", cachedTrack.downloadUrl);
            json.put("localUri", cachedTrack.localUri);
            json.put("state", cachedTrack.state);
            json.put("progress", cachedTrack.progress);
            // apply writes to disk asynchronously, but the in-memory preferences update at once,
            // so a loadTrack made straight afterwards sees the new entry.
            this.preferences.edit().putString(String.valueOf(cachedTrack.trackId), json.toString()).apply();
        } catch (Throwable thrown) {
            // Any throwable, including the checked JSONException from put, is rethrown unchanged
            // without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    public final CachedTrack loadTrack(int trackId) {
        Object parsed;
        // An id with no stored entry returns null.
        String stored = this.preferences.getString(String.valueOf(trackId), (String) null);
        if (stored != null) {
            try {
                parsed = new JSONObject(stored);
            } catch (Throwable error) {
                parsed = ResultKt.createFailure(error);
            }
            // JSON that cannot be parsed is treated like a missing entry and also yields null.
            if (parsed instanceof Failure) {
                parsed = null;
            }
            JSONObject json = (JSONObject) parsed;
            if (json != null) {
                String title = json.optString("title", "");
                String artist = json.optString("artist", "");
                String cover = json.optString("cover", "");
                String downloadUrl = json.optString("downloadUrl", "");
                // The stored id wins; the requested id is used only when the key is absent.
                int storedTrackId = json.optInt("trackId", trackId);
                Intrinsics.checkNotNull(title);
                Intrinsics.checkNotNull(artist);
                Intrinsics.checkNotNull(cover);
                Intrinsics.checkNotNull(downloadUrl);
                String localUri = json.optString("localUri", "");
                Intrinsics.checkNotNullExpressionValue(localUri, "optString(...)");
                // With no stored state, a non-blank downloadUrl means "completed" and a blank one
                // means "queued". For example, {"trackId":7,"downloadUrl":"x"} loads as completed,
                // with progress 0 and an empty localUri.
                String state = json.optString("state", !CharSequenceExt.isBlank(downloadUrl) ? "completed" : "queued");
                Intrinsics.checkNotNullExpressionValue(state, "optString(...)");
                return new CachedTrack(storedTrackId, title, artist, cover, downloadUrl, localUri, state, json.optInt("progress", 0));
            }
        }
        return null;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so it raises no ClassCastException and the original throwable
        // propagates as it is.
        throw (T) thrown;
    }
}
