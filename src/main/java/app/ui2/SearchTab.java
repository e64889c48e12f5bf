/*
 * Result categories the search screen can switch between.
 */
package app.ui2;

public enum SearchTab {
    ALBUMS,
    PLAYLISTS,
    TRACKS
}
