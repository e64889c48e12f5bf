/*
 * Immutable value holder with id, name, cover and weight; equals and hashCode cover all four in
 * that order, and toString labels it Genre rather than by its class name.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import util.Hashing;

public final class PlaylistItem {
    public final int id;
    public final String name;
    public final String cover;
    public final int weight;

    /**
     * Argument order is id, weight, name, cover, so weight comes second here but is the last field
     * compared and hashed.
     */
    public PlaylistItem(int id, int weight, String name, String cover) {
        this.id = id;
        this.name = name;
        this.cover = cover;
        this.weight = weight;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof PlaylistItem)) {
            return false;
        }
        PlaylistItem genre = (PlaylistItem)object;
        if (this.id != genre.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, genre.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cover, genre.cover)) {
            return false;
        }
        return this.weight == genre.weight;
    }

    @Override
    public final int hashCode() {
        // weight is added last, without a further multiply by 31.
        return Hashing.mixHash(Hashing.mixHash(this.id * 31, 31, this.name), 31, this.cover) + this.weight;
    }

    @Override
    public final String toString() {
        return "Genre(id=" + this.id + ", name=" + this.name + ", cover=" + this.cover + ", weight=" + this.weight + ")";
    }
}
