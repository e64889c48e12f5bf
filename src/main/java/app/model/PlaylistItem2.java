/*
 * Immutable value holder for a playlist list entry with id, title, trackCount, favCount and cover.
 * equals compares them in that order and hashCode folds the same five, while toString prints them
 * under the label Playlist.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import text.TextBuilder;
import util.Hashing;

// 歌单信息
public final class PlaylistItem2 {
    public final int id;
    public final String title;
    public final int trackCount;
    public final int favCount;
    public final String cover;

    /**
     * The two ints trackCount and favCount come before title and cover in the argument list,
     * unlike the field order.
     */
    public PlaylistItem2(int id, int trackCount, int favCount, String title, String cover) {
        this.id = id;
        this.title = title;
        this.trackCount = trackCount;
        this.favCount = favCount;
        this.cover = cover;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof PlaylistItem2)) {
            return false;
        }
        PlaylistItem2 playlist = (PlaylistItem2)object;
        if (this.id != playlist.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, playlist.title)) {
            return false;
        }
        if (this.trackCount != playlist.trackCount) {
            return false;
        }
        if (this.favCount != playlist.favCount) {
            return false;
        }
        return Intrinsics.areEqual(this.cover, playlist.cover);
    }

    @Override
    public final int hashCode() {
        // cover.hashCode() is called directly and added last, so hashing needs a non-null cover,
        // whereas equals compares cover with the null-tolerant Intrinsics.areEqual. The rest folds
        // id, title, trackCount and favCount with multiplies by 31.
        return this.cover.hashCode() + ((Hashing.mixHash(this.id * 31, 31, this.title) + this.trackCount) * 31 + this.favCount) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("Playlist(id=");
        stringBuilder.append(this.id);
        stringBuilder.append(", title=");
        stringBuilder.append(this.title);
        stringBuilder.append(", trackCount=");
        stringBuilder.append(this.trackCount);
        stringBuilder.append(", favCount=");
        stringBuilder.append(this.favCount);
        stringBuilder.append(", cover=");
        return TextBuilder.appendStringAndBuild(stringBuilder, this.cover, ")");
    }
}
