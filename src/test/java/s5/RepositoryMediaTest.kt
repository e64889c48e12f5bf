package s5

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.Backend

@RunWith(RobolectricTestRunner::class)
class RepositoryMediaTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var backend: Backend
    private lateinit var repo: MusicRepository

    @Before
    fun setUp() {
        // Reset comes before sign-in because reset drops sessions, which would void the login.
        backend = StandIn.start()
        StandIn.signIn(context)
        repo = MusicRepository(context)
    }

    /**
     * Picks the first track with this accessTj among the first 50 latest tracks. If none matches,
     * first throws NoSuchElementException, which fails the test.
     */
    private suspend fun trackAtLevel(level: Int): Int =
        repo.fetchTrackPage("latest", 0, 50).getOrThrow().first { it.accessTj == level }.id

    @Test
    fun playUrlFollowsTheMembershipLevel() = runBlocking {
        val free = trackAtLevel(0)
        val vip = trackAtLevel(2)
        assertTrue(repo.fetchPlayUrl(free).getOrThrow().startsWith("https://audio.example/"))
        assertEquals("暂无权限播放，请升级会员", repo.fetchPlayUrl(vip).exceptionOrNull()?.message)
        backend.setGroup("demo", 3, "包年会员")
        assertTrue(repo.fetchPlayUrl(vip).isSuccess)
    }

    @Test
    fun downloadUrlIsForMembersOnly() = runBlocking {
        val free = trackAtLevel(0)
        assertEquals("请升级会员后使用", repo.fetchDownloadUrl(free).exceptionOrNull()?.message)
        backend.setGroup("demo", 4, "终身会员")
        assertTrue(repo.fetchDownloadUrl(free).getOrThrow().endsWith(".m3u8"))
    }
}
