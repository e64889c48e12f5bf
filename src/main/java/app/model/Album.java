/*
 * Immutable value holder for one album's detail: seven constructor values, each also copied into a
 * second, differently named field. equals and hashCode both cover exactly the seven original
 * fields, in the same order, so the alias fields never affect equality. toString prints those
 * seven under the label AlbumDetail, not the class name.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import text.TextBuilder;
import util.Hashing;

// 专辑详情
public final class Album {
    public final int id;
    public final String name;
    public final String intro;
    public final int trackCount;
    public final String cover;
    public final int isFav;
    public final int accessTj;
    // The names the album screen reads the fields above by.
    public final String title;
    public final String coverUrl;
    public final String description;
    public final int subscribed;
    public final int accessLevel;

    /**
     * Parameter order differs from field order: the ints trackCount, isFav and accessTj follow id,
     * then come name, intro and cover. Each alias takes its source value: title is name, coverUrl
     * is cover, description is intro, subscribed is isFav and accessLevel is accessTj.
     */
    public Album(int id, int trackCount, int isFav, int accessTj, String name, String intro, String cover) {
        this.id = id;
        this.name = name;
        this.intro = intro;
        this.trackCount = trackCount;
        this.cover = cover;
        this.isFav = isFav;
        this.accessTj = accessTj;
        this.title = name;
        this.coverUrl = cover;
        this.description = intro;
        this.subscribed = isFav;
        this.accessLevel = accessTj;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Album)) {
            return false;
        }
        Album albumDetail = (Album)object;
        if (this.id != albumDetail.id) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal, so null name, intro or cover values
        // compare without throwing.
        if (!Intrinsics.areEqual(this.name, albumDetail.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.intro, albumDetail.intro)) {
            return false;
        }
        if (this.trackCount != albumDetail.trackCount) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cover, albumDetail.cover)) {
            return false;
        }
        if (this.isFav != albumDetail.isFav) {
            return false;
        }
        return this.accessTj == albumDetail.accessTj;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the same order equals checks them, multiplying by 31 between steps;
        // the String fields go through Hashing.mixHash.
        return (Hashing.mixHash((Hashing.mixHash(Hashing.mixHash(this.id * 31, 31, this.name), 31, this.intro) + this.trackCount) * 31, 31, this.cover) + this.isFav) * 31 + this.accessTj;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("AlbumDetail(id=");
        stringBuilder.append(this.id);
        stringBuilder.append(", name=");
        stringBuilder.append(this.name);
        stringBuilder.append(", intro=");
        stringBuilder.append(this.intro);
        stringBuilder.append(", trackCount=");
        stringBuilder.append(this.trackCount);
        stringBuilder.append(", cover=");
        stringBuilder.append(this.cover);
        stringBuilder.append(", isFav=");
        stringBuilder.append(this.isFav);
        stringBuilder.append(", accessTj=");
        return TextBuilder.appendIntAndBuild(stringBuilder, this.accessTj, ")");
    }
}
