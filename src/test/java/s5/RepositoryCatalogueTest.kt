/*
 * Checks the repository's read-only catalogue calls with no user signed in: genres, home lists,
 * paged albums and playlists, album and playlist detail, and search. setUp starts StandIn and
 * builds one repository per test. Each call returns a Result, and getOrThrow turns a failure into
 * a test error.
 */
package s5

import app.model.AlbumItem
import app.model.TrackItem
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RepositoryCatalogueTest {
    private lateinit var repo: MusicRepository

    @Before
    fun setUp() {
        StandIn.start()
        repo = MusicRepository(RuntimeEnvironment.getApplication())
    }

    @Test
    fun homeListsAndGenresComeFromTheServer() = runBlocking {
        assertEquals("流行", repo.getGenres().getOrThrow().first().name)
        assertTrue(repo.fetchLatestFreeAlbums(10).getOrThrow().isNotEmpty())
        // Asking for 3 latest tracks from position 0 returns exactly three.
        assertEquals(3, repo.fetchTrackPage("latest", 0, 3).getOrThrow().size)
        val genreAlbums = repo.fetchGenreAlbumPage(1, 0, 10).getOrThrow()
        assertTrue(genreAlbums.isNotEmpty())
    }

    @Test
    fun albumPagesDoNotOverlap() = runBlocking {
        // Album pages at 0 and 3, each of size 3, must share no id, which shows the first argument
        // moves the page forward.
        val first = repo.fetchAlbumPage(0, 3).getOrThrow().map { it.id }
        val second = repo.fetchAlbumPage(3, 3).getOrThrow().map { it.id }
        assertEquals(3, first.size)
        assertTrue(first.intersect(second.toSet()).isEmpty())
        assertTrue(repo.fetchPlaylistPage(0, 10).getOrThrow().isNotEmpty())
    }

    @Test
    fun albumDetailAndTracks() = runBlocking {
        val albumId = repo.fetchAlbumPage(0, 1).getOrThrow().first().id
        val album = repo.getAlbumDetail(albumId).getOrThrow()
        assertEquals(albumId, album.id)
        // The detail's trackCount must equal the length of the track list. An unknown id such as
        // 99999 gives a failed Result rather than an exception.
        assertEquals(album.trackCount, repo.getAlbumTracks(albumId).getOrThrow().size)
        assertTrue(repo.getAlbumDetail(99999).isFailure)
    }

    @Test
    fun playlistDetailCombinesInfoAndTracks() = runBlocking {
        val playlist = repo.fetchPlaylistPage(0, 1).getOrThrow().first()
        // The detail's name and track list must match the title and trackCount of the playlist's
        // page entry.
        val detail = repo.playlistDetail(playlist.id).getOrThrow()
        assertEquals(playlist.title, detail.name)
        assertEquals(playlist.trackCount, detail.tracks.size)
    }

    @Test
    fun searchFindsTitlesAndPagesBySection() = runBlocking {
        // Section all returns both tracks and albums whose titles match. A tracks-only search with
        // size 1 returns one track and sets tracksHasMore. An unmatched query gives three empty
        // lists, not a failure.
        val all = repo.fetchFiltered("晨光", "all", 0, 0, 0, 10).getOrThrow()
        assertTrue(all.tracks.any { (it as TrackItem).title.contains("晨光") })
        assertTrue(all.albums.any { (it as AlbumItem).name.contains("晨光") })
        val firstTrack = repo.fetchFiltered("林晓雨", "tracks", 0, 0, 0, 1).getOrThrow()
        assertEquals(1, firstTrack.tracks.size)
        assertTrue(firstTrack.tracksHasMore)
        val none = repo.fetchFiltered("zzzz-nothing", "all", 0, 0, 0, 10).getOrThrow()
        assertTrue(none.tracks.isEmpty() && none.albums.isEmpty() && none.playlists.isEmpty())
    }
}
