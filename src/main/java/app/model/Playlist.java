/*
 * Immutable value holder for a playlist's detail, with nine fields set straight from the
 * constructor and no aliases. equals compares every field in declaration order, Strings through
 * the null-tolerant Intrinsics.areEqual. hashCode folds the same fields in the same order, so
 * equal objects hash equally. toString prints them under the label PlaylistDetail.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import text.TextBuilder;
import util.Hashing;

// 歌单详情
public final class Playlist {
    public final int id;
    public final String title;
    public final int isPublic;
    public final int isOwner;
    public final int isFav;
    public final int trackCount;
    public final int favCount;
    public final String cover;
    public final String ownerUsername;

    /**
     * Arguments follow field order exactly; isPublic, isOwner and isFav are plain ints, and the
     * constructor applies no range or null checks.
     */
    public Playlist(int id, String title, int isPublic, int isOwner, int isFav, int trackCount, int favCount, String cover, String ownerUsername) {
        this.id = id;
        this.title = title;
        this.isPublic = isPublic;
        this.isOwner = isOwner;
        this.isFav = isFav;
        this.trackCount = trackCount;
        this.favCount = favCount;
        this.cover = cover;
        this.ownerUsername = ownerUsername;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Playlist)) {
            return false;
        }
        Playlist playlistDetail = (Playlist)object;
        if (this.id != playlistDetail.id) {
            return false;
        }
        // A null title on both sides counts as equal.
        if (!Intrinsics.areEqual(this.title, playlistDetail.title)) {
            return false;
        }
        if (this.isPublic != playlistDetail.isPublic) {
            return false;
        }
        if (this.isOwner != playlistDetail.isOwner) {
            return false;
        }
        if (this.isFav != playlistDetail.isFav) {
            return false;
        }
        if (this.trackCount != playlistDetail.trackCount) {
            return false;
        }
        if (this.favCount != playlistDetail.favCount) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cover, playlistDetail.cover)) {
            return false;
        }
        return Intrinsics.areEqual(this.ownerUsername, playlistDetail.ownerUsername);
    }

    @Override
    public final int hashCode() {
        // The ints isPublic through favCount are folded by the value-times-31-plus-next pattern
        // between the two mixHash calls. For instance, if the first mixHash returned 0, isPublic
        // were 1 and the other four 0, the value passed on would be 31 to the fifth, 28629151.
        // ownerUsername.hashCode() is called directly, so hashing needs a non-null ownerUsername
        // even though equals accepts null there.
        return Hashing.mixHash((((((Hashing.mixHash(this.id * 31, 31, this.title) + this.isPublic) * 31 + this.isOwner) * 31 + this.isFav) * 31 + this.trackCount) * 31 + this.favCount) * 31, 31, this.cover) + this.ownerUsername.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("PlaylistDetail(id=");
        stringBuilder.append(this.id);
        stringBuilder.append(", title=");
        stringBuilder.append(this.title);
        stringBuilder.append(", isPublic=");
        stringBuilder.append(this.isPublic);
        stringBuilder.append(", isOwner=");
        stringBuilder.append(this.isOwner);
        stringBuilder.append(", isFav=");
        stringBuilder.append(this.isFav);
        stringBuilder.append(", trackCount=");
        stringBuilder.append(this.trackCount);
        stringBuilder.append(", favCount=");
        stringBuilder.append(this.favCount);
        stringBuilder.append(", cover=");
        stringBuilder.append(this.cover);
        stringBuilder.append(", ownerUsername=");
        return TextBuilder.appendStringAndBuild(stringBuilder, this.ownerUsername, ")");
    }
}
