/*
 * Checks the signed-in user's library calls: creating a playlist and adding tracks, playlist and
 * album favourites, and refusals once the token is gone. setUp signs in with StandIn's default
 * user before building the repository, so every test starts signed in.
 */
package s5

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RepositoryLibraryTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var repo: MusicRepository

    @Before
    fun setUp() {
        StandIn.start()
        StandIn.signIn(context)
        repo = MusicRepository(context)
    }

    @Test
    fun createdPlaylistIsTheUsersAndTakesTracks() = runBlocking {
        val id = repo.createPlaylist("通勤路上", true).getOrThrow()
        assertTrue(id > 0)
        assertTrue(repo.addTrackToPlaylist(id, 1).isSuccess)
        // Adding the same track twice fails, so the playlist ends up holding track 1 exactly once.
        assertTrue(repo.addTrackToPlaylist(id, 1).isFailure)
        val mine = repo.getUserPlaylists().getOrThrow().single { it.id == id }
        assertEquals("通勤路上", mine.title)
        assertEquals(listOf(1), repo.loadPlaylistTracks(id).getOrThrow().map { it.id })
    }

    @Test
    fun playlistFavouriteToggles() = runBlocking {
        val playlist = repo.fetchPlaylistPage(0, 1).getOrThrow().first()
        assertTrue(repo.favorite(playlist.id).isSuccess)
        assertTrue(repo.playlistDetail(playlist.id).getOrThrow().favorited)
        assertTrue(repo.fetchFavPlaylists(0, 20).getOrThrow().any { it.id == playlist.id })
        assertTrue(repo.unfavorite(playlist.id).isSuccess)
        assertFalse(repo.playlistDetail(playlist.id).getOrThrow().favorited)
    }

    @Test
    fun albumFavouriteToggles() = runBlocking {
        val album = repo.fetchAlbumPage(0, 1).getOrThrow().first()
        // The result of this first removal is ignored. It clears any favourite already on the
        // album, so the add is checked from the unfavourited state.
        repo.removeAlbumFavorite(album.id)
        assertTrue(repo.addAlbumFavorite(album.id).isSuccess)
        // isFav is an Int flag, and 1 marks the album as favourited.
        assertEquals(1, repo.getAlbumDetail(album.id).getOrThrow().isFav)
        assertTrue(repo.fetchFavAlbums(0, 20).getOrThrow().any { it.id == album.id })
        assertTrue(repo.removeAlbumFavorite(album.id).isSuccess)
        assertFalse(repo.fetchFavAlbums(0, 20).getOrThrow().any { it.id == album.id })
    }

    @Test
    fun userActionsNeedASignIn() = runBlocking {
        // Removing access_token from AuthStore's prefs is enough to make both user calls return
        // failures.
        app.playback.AuthStore(context).prefs.edit().remove("access_token").apply()
        assertTrue(repo.createPlaylist("x", true).isFailure)
        assertTrue(repo.getUserPlaylists().isFailure)
    }
}
