/*
 * Immutable search result: three raw lists plus one boolean per list. equals, hashCode and
 * toString all read the six fields in declaration order.
 */
package app.model;

import java.util.ArrayList;

public final class SearchResult {
    public final ArrayList tracks;
    public final ArrayList albums;
    public final ArrayList playlists;
    public final boolean tracksHasMore;
    public final boolean albumsHasMore;
    public final boolean playlistsHasMore;

    /**
     * The lists are stored by reference as passed, and their element types are not checked; equals
     * and hashCode call methods on them, so they must be non-null.
     */
    public SearchResult(ArrayList tracks, ArrayList albums, ArrayList playlists,
                        boolean tracksHasMore, boolean albumsHasMore, boolean playlistsHasMore) {
        this.tracks = tracks;
        this.albums = albums;
        this.playlists = playlists;
        this.tracksHasMore = tracksHasMore;
        this.albumsHasMore = albumsHasMore;
        this.playlistsHasMore = playlistsHasMore;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof SearchResult) {
                SearchResult searchResult = (SearchResult) object;
                // ArrayList.equals compares element by element in order, so the same items in a
                // different order make two results unequal.
                return this.tracks.equals(searchResult.tracks) &&
                        this.albums.equals(searchResult.albums) &&
                        this.playlists.equals(searchResult.playlists) &&
                        this.tracksHasMore == searchResult.tracksHasMore && this.albumsHasMore ==
                        searchResult.albumsHasMore && this.playlistsHasMore ==
                        searchResult.playlistsHasMore;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false. With three empty
        // lists, each hashing to 1, and all flags false, the result is 30810804.
        return (((this.playlists.hashCode() + (this.albums.hashCode() + this.tracks.hashCode() * 31) * 31) * 31 + (this.tracksHasMore? 1231 : 1237)) * 31 + (this.albumsHasMore? 1231 : 1237)) * 31 + (this.playlistsHasMore? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "SearchResult(tracks=" + this.tracks + ", albums=" + this.albums + ", playlists=" + this.playlists + ", tracksHasMore=" + this.tracksHasMore + ", albumsHasMore=" + this.albumsHasMore + ", playlistsHasMore=" + this.playlistsHasMore + ")";
    }
}
