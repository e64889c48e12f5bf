/*
 * Immutable value holder for an album list entry: five constructor values, three of which are also
 * copied into alias fields. equals and hashCode use only the five original fields, in one shared
 * order, and toString prints them under the label Album rather than AlbumItem.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import text.TextBuilder;
import util.Hashing;

// 专辑信息
public final class AlbumItem {
    public final int id;
    public final String name;
    public final int trackCount;
    public final String cover;
    public final int accessTj;
    // The names the album adapters read the fields above by.
    public final String title;
    public final String coverUrl;
    public final int accessLevel;

    /**
     * Arguments arrive as id, trackCount, accessTj, then name and cover; title, coverUrl and
     * accessLevel repeat name, cover and accessTj, so equality stays consistent without comparing
     * them.
     */
    public AlbumItem(int id, int trackCount, int accessTj, String name, String cover) {
        this.id = id;
        this.name = name;
        this.trackCount = trackCount;
        this.cover = cover;
        this.accessTj = accessTj;
        this.title = name;
        this.coverUrl = cover;
        this.accessLevel = accessTj;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof AlbumItem)) {
            return false;
        }
        AlbumItem albumItem = (AlbumItem)object;
        if (this.id != albumItem.id) {
            return false;
        }
        // Null-tolerant comparison: two null names match, while a single null does not.
        if (!Intrinsics.areEqual(this.name, albumItem.name)) {
            return false;
        }
        if (this.trackCount != albumItem.trackCount) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cover, albumItem.cover)) {
            return false;
        }
        return this.accessTj == albumItem.accessTj;
    }

    @Override
    public final int hashCode() {
        // Same field order as equals: id, name, trackCount, cover, accessTj, with the two Strings
        // mixed through Hashing.mixHash and each int added after a multiply by 31.
        return Hashing.mixHash((Hashing.mixHash(this.id * 31, 31, this.name) + this.trackCount) * 31, 31, this.cover) + this.accessTj;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("Album(id=");
        stringBuilder.append(this.id);
        stringBuilder.append(", name=");
        stringBuilder.append(this.name);
        stringBuilder.append(", trackCount=");
        stringBuilder.append(this.trackCount);
        stringBuilder.append(", cover=");
        stringBuilder.append(this.cover);
        stringBuilder.append(", accessTj=");
        return TextBuilder.appendIntAndBuild(stringBuilder, this.accessTj, ")");
    }
}
