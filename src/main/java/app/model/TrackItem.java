/*
 * Immutable value holder for one track: seven constructor values, with nine more fields that
 * repeat them under other names. Only the seven originals take part in equals, hashCode and
 * toString, where the label is Track. Because each alias is copied from one of them, two equal
 * tracks also agree on every alias.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import text.TextBuilder;
import util.Hashing;

// 音轨信息
public final class TrackItem {
    public final int id;
    public final String title;
    public final String artist;
    public final int durationSec;
    public final int hits;
    public final String cover;
    public final int accessTj;
    // The names the screens and the player read the fields above by.
    public final int level;
    public final int accessLevel;
    public final int playId;
    public final int duration;
    public final String name;
    public final String uploader;
    public final String url;
    public final String coverUrl;

    /**
     * Argument order differs from field order: three ints come before title, artist and cover.
     * Each String is passed to Intrinsics.checkNotNullParameter with its parameter name before any field is set.
     */
    public TrackItem(int id, int durationSec, int hits, int accessTj, String title, String artist, String cover) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(artist, "artist");
        Intrinsics.checkNotNullParameter(cover, "cover");
        this.id = id;
        this.title = title;
        this.artist = artist;
        this.durationSec = durationSec;
        this.hits = hits;
        this.cover = cover;
        this.accessTj = accessTj;
        // accessTj feeds three fields, level, accessLevel and playId, so they always hold the same
        // number; for new TrackItem(7, 180, 42, 1, "A", "B", "c") all three are 1 and duration is
        // 180.
        this.level = accessTj;
        this.accessLevel = accessTj;
        this.playId = accessTj;
        this.duration = durationSec;
        this.name = title;
        this.uploader = artist;
        // url and coverUrl both receive the cover string, so for the example above each is "c".
        this.url = cover;
        this.coverUrl = cover;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof TrackItem)) {
            return false;
        }
        TrackItem track = (TrackItem)object;
        if (this.id != track.id) {
            return false;
        }
        // The constructor rejects null title, artist and cover, so these comparisons only ever see
        // non-null Strings.
        if (!Intrinsics.areEqual(this.title, track.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.artist, track.artist)) {
            return false;
        }
        // durationSec and hits are compared as plain ints; duration and the other aliases are
        // skipped because they copy fields already checked.
        if (this.durationSec != track.durationSec) {
            return false;
        }
        if (this.hits != track.hits) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cover, track.cover)) {
            return false;
        }
        return this.accessTj == track.accessTj;
    }

    @Override
    public final int hashCode() {
        // Folds id, title, artist, durationSec, hits, cover and accessTj in equals order; Strings
        // go through Hashing.mixHash and each int joins after a multiply by 31.
        return Hashing.mixHash(((Hashing.mixHash(Hashing.mixHash(this.id * 31, 31, this.title), 31, this.artist) + this.durationSec) * 31 + this.hits) * 31, 31, this.cover) + this.accessTj;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("Track(id=");
        stringBuilder.append(this.id);
        stringBuilder.append(", title=");
        stringBuilder.append(this.title);
        stringBuilder.append(", artist=");
        stringBuilder.append(this.artist);
        stringBuilder.append(", durationSec=");
        stringBuilder.append(this.durationSec);
        stringBuilder.append(", hits=");
        stringBuilder.append(this.hits);
        stringBuilder.append(", cover=");
        stringBuilder.append(this.cover);
        stringBuilder.append(", accessTj=");
        return TextBuilder.appendIntAndBuild(stringBuilder, this.accessTj, ")");
    }
}
