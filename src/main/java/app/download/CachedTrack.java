/*
 * Holds one track's metadata and download status as an immutable value. The title, artist and
 * cover must be non-null, while the download URL, local URI and state may be null. Updates go
 * through copy$default, which keeps the first five fields and swaps only the last three. Equality,
 * hashing and the string form all cover every one of the eight fields.
 */
package app.download;

import util.Hashing;

import kotlin.jvm.internal.Intrinsics;

public final class CachedTrack {
    public final int trackId;
    public final String title;
    public final String artist;
    public final String cover;
    public final String downloadUrl;
    public final String localUri;
    public final String state;
    /**
     * Progress is stored exactly as given; nothing here limits its range.
     */
    public final int progress;

    public CachedTrack(int trackId, String title, String artist, String cover, String downloadUrl, String localUri, String state, int progress) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(artist, "artist");
        Intrinsics.checkNotNullParameter(cover, "cover");
        this.trackId = trackId;
        this.title = title;
        this.artist = artist;
        this.cover = cover;
        this.downloadUrl = downloadUrl;
        this.localUri = localUri;
        this.state = state;
        this.progress = progress;
    }

    /**
     * Each set bit in mask keeps the old value of one argument: 32 keeps localUri, 64 keeps state
     * and 128 keeps progress. For example, mask 160 (32 plus 128) with state "completed" returns a
     * copy whose only change is the state.
     */
    public static CachedTrack copy$default(CachedTrack cachedTrack, String localUri, String state, int progress, int mask) {
        int trackId = cachedTrack.trackId;
        String title = cachedTrack.title;
        String artist = cachedTrack.artist;
        String cover = cachedTrack.cover;
        String downloadUrl = cachedTrack.downloadUrl;
        if ((mask & 32) != 0) {
            localUri = cachedTrack.localUri;
        }
        if ((mask & 64) != 0) {
            state = cachedTrack.state;
        }
        if ((mask & 128) != 0) {
            progress = cachedTrack.progress;
        }
        // These repeat the constructor's checks; the copied values come from an existing instance
        // whose constructor already rejected nulls.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(artist, "artist");
        Intrinsics.checkNotNullParameter(cover, "cover");
        return new CachedTrack(trackId, title, artist, cover, downloadUrl, localUri, state, progress);
    }

    public final boolean equals(Object obj) {
        // An identical reference skips every field check; otherwise fields are compared in
        // declaration order, and the first mismatch returns false.
        if (this != obj) {
            if (!(obj instanceof CachedTrack)) {
                return false;
            }
            CachedTrack track = (CachedTrack) obj;
            if (this.trackId != track.trackId) {
                return false;
            }
            if (!Intrinsics.areEqual(this.title, track.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.artist, track.artist)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.cover, track.cover)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.downloadUrl, track.downloadUrl)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.localUri, track.localUri)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.state, track.state)) {
                return false;
            }
            if (this.progress != track.progress) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Starts from trackId times 31, chains Hashing.mixHash over the six string fields in
        // declaration order, passing 31 each time, and then adds progress without scaling.
        return Hashing.mixHash(Hashing.mixHash(Hashing.mixHash(Hashing.mixHash(
                Hashing.mixHash(Hashing.mixHash(this.trackId * 31, 31, this.title), 31, this.artist),
                31, this.cover), 31, this.downloadUrl), 31, this.localUri), 31, this.state) + this.progress;
    }

    public final String toString() {
        return "CachedTrack(trackId=" + this.trackId + ", title=" + this.title + ", artist=" + this.artist + ", cover=" + this.cover + ", downloadUrl=" + this.downloadUrl + ", localUri=" + this.localUri + ", state=" + this.state + ", progress=" + this.progress + ')';
    }
}
