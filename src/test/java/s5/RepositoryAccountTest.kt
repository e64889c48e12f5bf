/*
 * Checks the repository's account calls against the Backend that StandIn.start returns: login and
 * what AuthStore keeps, web SSO, the username check, membership refresh and stats reporting. setUp
 * keeps that Backend, so tests can change a user's group and read the requests and stats it
 * recorded. Each suspend call runs in runBlocking, and its outcome is read from the Result as
 * success or an exception message.
 */
package s5

import app.playback.AuthStore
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
class RepositoryAccountTest {
    private lateinit var backend: Backend
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        backend = StandIn.start()
    }

    @Test
    fun loginStoresTheUserAndAWrongPasswordIsRefused() = runBlocking {
        val repo = MusicRepository(context)
        assertEquals("用户名或密码错误", repo.login("demo", "wrong").exceptionOrNull()?.message)
        assertTrue(repo.login("tingting", "ting2024").isSuccess)
        val store = AuthStore(context)
        assertEquals("tingting", store.prefs.getString("username", ""))
        assertEquals(2, store.gid)
        assertTrue(store.getToken().isNotEmpty())
    }

    @Test
    fun webSsoHandsBackTheSessionCookiesOnlyForTheSignedInUser() = runBlocking {
        val repo = MusicRepository(context)
        assertEquals("SSO失败(401)", repo.webSso("demo").exceptionOrNull()?.message)
        StandIn.signIn(context)
        val cookies = repo.webSso("demo").getOrThrow().filter { it.first.equals("Set-Cookie", ignoreCase = true) }
        assertTrue(cookies.any { it.second.startsWith("ting_sso=") })
        assertEquals("SSO失败(403)", repo.webSso("tingting").exceptionOrNull()?.message)
    }

    @Test
    fun usernameCheckRefusesTakenNames() = runBlocking {
        val repo = MusicRepository(context)
        assertEquals("用户名已存在", repo.checkUsername("demo").exceptionOrNull()?.message)
        assertTrue(repo.checkUsername("brand_new_user").isSuccess)
    }

    @Test
    fun membershipRefreshStoresTheServersLevel() = runBlocking {
        StandIn.signIn(context)
        // The group is changed on the Backend after sign-in, so the stored level 3 and its name
        // can only come from the refresh.
        backend.setGroup("demo", 3, "包年会员")
        assertTrue(MusicRepository(context).fetchMembership().isSuccess)
        val store = AuthStore(context)
        assertEquals(3, store.gid)
        assertEquals("包年会员", store.prefs.getString("groupname", ""))
    }

    @Test
    fun membershipRefreshIsSkippedWhenSignedOut() = runBlocking {
        // Comparing recorded request counts shows that a signed-out refresh sends nothing, yet
        // still returns success.
        val before = backend.requests().size
        assertTrue(MusicRepository(context).fetchMembership().isSuccess)
        assertEquals(before, backend.requests().size)
    }

    @Test
    fun statsAreReportedOnlyWhenSignedIn() = runBlocking {
        val repo = MusicRepository(context)
        // The signed-out call's Result is ignored: only the absence of recorded stats is checked.
        repo.reportStats(false)
        assertTrue(backend.reportedStats().isEmpty())
        StandIn.signIn(context)
        assertTrue(repo.reportStats(true).isSuccess)
        assertEquals("demo", backend.reportedStats().single()["username"])
    }
}
