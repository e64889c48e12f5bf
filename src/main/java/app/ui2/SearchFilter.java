/*
 * Search result categories: everything, or only tracks, albums or playlists.
 */
package app.ui2;

public enum SearchFilter {
    ALL,
    TRACKS,
    ALBUMS,
    PLAYLISTS
}
