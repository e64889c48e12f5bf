/*
 * Immutable record of one played item in the history: its identity (type plus id), display data,
 * counters, when it was last recorded and where playback stopped. PlayHistoryStore builds it from
 * JSON and writes it back field by field. It updates an item only through copy$default, which can
 * change ts, lastTrackId and lastPosMs and carries the other eight fields over. equals and
 * hashCode cover all eleven fields, so two entries for the same item with different positions are
 * not equal.
 */
package app.playback;

import java.util.Objects;

public final class PlayHistoryItem {
    public final int accessTj;
    public final String cover;
    public final int durationSec;
    public final int hits;
    public final int id;
    public final long lastPosMs;
    public final int lastTrackId;
    public final String subTitle;
    public final String title;
    public final long ts;
    public final String type;

    // Default-argument form: set bits in mask zero the matching counter
    public PlayHistoryItem(String type, int id, String title, String subTitle, String cover, int durationSec, int hits, int accessTj, int lastTrackId, int mask) {
        // ts and lastPosMs always start at 0 here. For example, mask 0x60 zeroes durationSec and
        // hits but keeps accessTj.
        this(type, id, title, subTitle, cover, (mask & 0x20) != 0 ? 0 : durationSec, (mask & 0x40) != 0 ? 0 : hits, (mask & 0x80) != 0 ? 0 : accessTj, 0L, lastTrackId, 0L);
    }

    public PlayHistoryItem(String type, int id, String title, String subTitle, String cover, int durationSec, int hits, int accessTj, long ts, int lastTrackId, long lastPosMs) {
        this.type = type;
        this.id = id;
        this.title = title;
        this.subTitle = subTitle;
        this.cover = cover;
        this.durationSec = durationSec;
        this.hits = hits;
        this.accessTj = accessTj;
        this.ts = ts;
        this.lastTrackId = lastTrackId;
        this.lastPosMs = lastPosMs;
    }

    // Set bits in mask keep the item's own value instead of the given one
    public static PlayHistoryItem copy$default(PlayHistoryItem playHistoryItem, long ts, int lastTrackId, long lastPosMs, int mask) {
        long newTs = (mask & 0x100) != 0 ? playHistoryItem.ts : ts;
        int newTrackId = (mask & 0x200) != 0 ? playHistoryItem.lastTrackId : lastTrackId;
        long newPosMs = (mask & 0x400) != 0 ? playHistoryItem.lastPosMs : lastPosMs;
        return new PlayHistoryItem(
                playHistoryItem.type,
                playHistoryItem.id,
                playHistoryItem.title,
                playHistoryItem.subTitle,
                playHistoryItem.cover,
                playHistoryItem.durationSec,
                playHistoryItem.hits,
                playHistoryItem.accessTj,
                newTs,
                newTrackId,
                newPosMs);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlayHistoryItem)) {
            return false;
        }
        if (!Objects.equals(this.type, ((PlayHistoryItem) other).type)) {
            return false;
        }
        if (this.id != ((PlayHistoryItem) other).id) {
            return false;
        }
        if (!Objects.equals(this.title, ((PlayHistoryItem) other).title)) {
            return false;
        }
        if (!Objects.equals(this.subTitle, ((PlayHistoryItem) other).subTitle)) {
            return false;
        }
        if (!Objects.equals(this.cover, ((PlayHistoryItem) other).cover)) {
            return false;
        }
        if (this.durationSec != ((PlayHistoryItem) other).durationSec) {
            return false;
        }
        if (this.hits != ((PlayHistoryItem) other).hits) {
            return false;
        }
        if (this.accessTj != ((PlayHistoryItem) other).accessTj) {
            return false;
        }
        if (this.ts != ((PlayHistoryItem) other).ts) {
            return false;
        }
        if (this.lastTrackId != ((PlayHistoryItem) other).lastTrackId) {
            return false;
        }
        return this.lastPosMs == ((PlayHistoryItem) other).lastPosMs;
    }

    public int hashCode() {
        // type, title, subTitle and cover must be non-null here, because their hashCode is called
        // directly.
        int hash = ((((((this.type.hashCode() * 31) + this.id) * 31) + this.title.hashCode()) * 31) + this.subTitle.hashCode()) * 31;
        String str = this.cover;
        // Each long is folded to an int as ts ^ (ts >>> 32), the same value Long.hashCode gives;
        // for ts 0x100000005 that is 5 ^ 1 = 4.
        return ((((((((((((hash + str.hashCode()) * 31) + this.durationSec) * 31) + this.hits) * 31) + this.accessTj) * 31) + (int) (this.ts ^ (this.ts >>> 32))) * 31) + this.lastTrackId) * 31) + (int) (this.lastPosMs ^ (this.lastPosMs >>> 32));
    }

    public String toString() {
        return "PlayHistoryItem(type=" + this.type + ", id=" + this.id + ", title=" + this.title + ", subTitle=" + this.subTitle + ", cover=" + this.cover + ", durationSec=" + this.durationSec + ", hits=" + this.hits + ", accessTj=" + this.accessTj + ", ts=" + this.ts + ", lastTrackId=" + this.lastTrackId + ", lastPosMs=" + this.lastPosMs + ")";
    }
}
