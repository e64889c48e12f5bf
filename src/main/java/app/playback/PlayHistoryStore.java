/*
 * Keeps a short play history per user as a JSON array string in the "play_history" preferences,
 * under a key that historyKey derives from AuthStore's user name or device id. Every change is a
 * read-modify-write: getHistory parses the array into PlayHistoryItem objects, record or
 * updateProgress edits the list, and save serialises it back. Entries are identified by type plus
 * id and ordered newest first, and both write paths trim the list to 10.
 */
package app.playback;

import app.dispatch.CharSequenceExt;
import app.dispatch.StringUtils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.collections.CollectionsKt;

public final class PlayHistoryStore {
    private static final String PREF_NAME = "play_history";
    public final AuthStore authStore;
    public final SharedPreferences historyPrefs;

    public PlayHistoryStore(Context context) {
        this.historyPrefs = context.getSharedPreferences(PREF_NAME, 0);
        this.authStore = new AuthStore(context);
    }

    // Moves the item to the front with a fresh timestamp, keeping at most 10 entries
    public static void record(PlayHistoryStore store, PlayHistoryItem item) {
        // Reading up to 100 entries lets an older duplicate be dropped even when the stored list
        // is longer than 10.
        Iterable history = store.getHistory(100);
        ArrayList list = new ArrayList<>();
        for (Object o : history) {
            PlayHistoryItem existing = (PlayHistoryItem) o;
            if (Objects.equals(existing.type, item.type) && existing.id == item.id) {
                continue;
            }
            list.add(o);
        }
        // Mask 1791 sets ts to the current time and keeps the item's own lastTrackId and
        // lastPosMs. Prepending and then taking 10 means recording B in [A, B, C] gives [B, A, C],
        // and an eleventh distinct item pushes out the oldest.
        store.save(CollectionsKt.take(CollectionsKt.plus(CollectionsKt.listOf(PlayHistoryItem.copy$default(item, System.currentTimeMillis(), 0, 0L, 1791)), list), 10));
    }

    // History is kept per user name, or per device id when nobody is signed in
    /** Records the entry as the newest in the history (the form the screens call). */
    public final void add(PlayHistoryItem item) {
        record(this, item);
    }

    public final String historyKey() {
        AuthStore auth = this.authStore;
        String username = StringUtils.trim(auth.getUsername()).toString();
        // A trimmed name such as "reader" gives "history_u_reader". A blank name gives
        // "history_d_" plus the device id, creating one if needed, so signing in or out switches
        // to a separate history.
        return "history_" + (!CharSequenceExt.isBlank(username) ? "u_".concat(username) : "d_".concat(auth.getOrCreateDeviceId()));
    }

    public final List getHistory(int limit) {
        String key = historyKey();
        // A missing key reads as "[]", unparsable JSON as an empty array, non-object elements are
        // skipped, and missing fields take the defaults below. limit must not be negative, because
        // Kotlin's take rejects it.
        String string = this.historyPrefs.getString(key, "[]");
        String json = string != null ? string : "[]";
        JSONArray array;
        try {
            array = new JSONArray(json);
        } catch (Throwable e) {
            array = null;
        }
        if (array == null) {
            array = new JSONArray();
        }
        ArrayList list = new ArrayList<>();
        int length = array.length();
        for (int i = 0; i < length; i++) {
            JSONObject object = array.optJSONObject(i);
            if (object != null) {
                String type = object.optString("type", "");
                int id = object.optInt("id", 0);
                String title = object.optString("title", "");
                String subTitle = object.optString("subTitle", "");
                String cover = object.optString("cover", "");
                int durationSec = object.optInt("durationSec", 0);
                int hits = object.optInt("hits", 0);
                int accessTj = object.optInt("accessTj", 0);
                long ts = object.optLong("ts", 0L);
                int lastTrackId = object.optInt("lastTrackId", 0);
                long lastPosMs = object.optLong("lastPosMs", 0L);
                list.add(new PlayHistoryItem(type, id, title, subTitle, cover, durationSec, hits, accessTj, ts, lastTrackId, lastPosMs));
            }
        }
        return CollectionsKt.take(list, limit);
    }

    public final void save(List list) {
        try {
            JSONArray array = new JSONArray();
            for (PlayHistoryItem item : (List<PlayHistoryItem>) list) {
                JSONObject object = new JSONObject();
                object.put("type", item.type);
                object.put("id", item.id);
                object.put("title", item.title);
                object.put("subTitle", item.subTitle);
                object.put("cover", item.cover);
                object.put("durationSec", item.durationSec);
                object.put("hits", item.hits);
                object.put("accessTj", item.accessTj);
                object.put("ts", item.ts);
                object.put("lastTrackId", item.lastTrackId);
                object.put("lastPosMs", item.lastPosMs);
                array.put(object);
            }
            // The key is computed now, at save time, not when the list was read.
            this.historyPrefs.edit().putString(historyKey(), array.toString()).apply();
        } catch (Throwable thrown) {
            // put declares the checked JSONException; sneakyThrow rethrows it, and any other
            // Throwable, unchanged.
            throw sneakyThrow(thrown);
        }
    }

    public final void updateProgress(int id, int lastTrackId, long lastPosMs, String type) {
        // Blank types and non-positive ids are ignored, and an item not already in the history is
        // never added here, only updated.
        if (!CharSequenceExt.isBlank(type) && id > 0) {
            List list = getHistory(100);
            Iterator iterator = list.iterator();
            int index = 0;
            while (true) {
                if (!iterator.hasNext()) {
                    index = -1;
                    break;
                }
                PlayHistoryItem item = (PlayHistoryItem) iterator.next();
                if (Objects.equals(item.type, type) && item.id == id) {
                    break;
                }
                index++;
            }
            if (index < 0) {
                return;
            }
            int trackId = lastTrackId < 0 ? 0 : lastTrackId;
            long posMs = lastPosMs < 0L ? 0L : lastPosMs;
            ArrayList updated = (ArrayList) CollectionsKt.toMutableList(list);
            // Negative track ids and positions were turned into 0 above. Mask 511 keeps ts, so the
            // entry keeps its place and timestamp while only track and position change.
            updated.set(index, PlayHistoryItem.copy$default((PlayHistoryItem) updated.get(index), 0L, trackId, posMs, 511));
            save(CollectionsKt.take(updated, 10));
        }
    }

    // Rethrows a checked exception unchanged without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
