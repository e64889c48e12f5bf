// Issue "Account": the Me tab, login, registration checks, membership refresh, logout, the upgrade web view and
// clearing the cache, from the launcher against the stand-in.
package com.selvemex.ting.appnew

import android.app.Activity
import android.widget.TextView
import app.playback.AuthStore
import com.google.android.material.textfield.TextInputEditText
import com.selvemex.ting.R
import com.selvemex.ting.appnew.ui.AuthActivity
import com.selvemex.ting.appnew.ui.MainActivity
import com.selvemex.ting.appnew.ui.RegisterActivity
import com.selvemex.ting.appnew.ui.WebViewActivity
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import s5.MusicRepository
import s5.StandIn
import stubs.backend.Backend

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The backend from StandIn.start: tests change its accounts and read the requests and stats it
     * recorded.
     */
    private lateinit var backend: Backend
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        backend = StandIn.start()
    }

    @After
    fun tearDown() = AppHost.stop()

    private fun text(activity: Activity, id: Int) = (activity.view(id) as TextView).text.toString()

    @Test
    fun loginFromTheMeTabShowsTheUserAndReportsTheStart() {
        main = AppHost.launch()
        main.openTab(R.id.tabMe)
        // Signed out, the Me tab shows its login prompt in tvSub.
        assertEquals("登录享受更多服务！", text(main, R.id.tvSub))
        main.view(R.id.btnLogin).performClick()
        // The login screen is built from the intent the Me tab started, so it gets that intent's
        // extras.
        val auth = Robolectric.buildActivity(AuthActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        auth.view(R.id.loginButton).performClick()
        // With both fields empty, the click shows the prompt for username and password.
        assertEquals("请输入用户名和密码", shownMessage())
        (auth.view(R.id.usernameInput) as TextInputEditText).setText("demo")
        (auth.view(R.id.passwordInput) as TextInputEditText).setText("wrong")
        auth.view(R.id.loginButton).performClick()
        // The wrong-password message comes back asynchronously, so the test waits for it, then
        // checks the button is usable again.
        AppHost.idleUntil { shownMessage() == "用户名或密码错误" }
        assertTrue(auth.view(R.id.loginButton).isEnabled)
        (auth.view(R.id.passwordInput) as TextInputEditText).setText("demo123")
        auth.view(R.id.loginButton).performClick()
        // A correct password finishes the login screen with RESULT_OK.
        AppHost.idleUntil { auth.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(auth).resultCode)
        AppHost.idleUntil { backend.reportedStats().any { it["is_login"] == "1" } }
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // any() also matches earlier reports, so this proves only that some report with is_login 0
        // has reached the backend by now.
        AppHost.idleUntil { backend.reportedStats().any { it["is_login"] == "0" } }
        // Leaving and reopening the Me tab makes it show the signed-in user.
        main.openTab(R.id.tabHome)
        main.openTab(R.id.tabMe)
        assertEquals("demo", text(main, R.id.tvUsername))
        assertEquals("注册会员 · 积分 0", text(main, R.id.tvSub))
    }

    @Test
    fun membershipRefreshesOnResumeAndLogoutKeepsTheDeviceId() {
        StandIn.signIn(app)
        // Read before logout to prove the id survives it.
        val deviceId = AuthStore(app).getOrCreateDeviceId()
        main = AppHost.launch()
        main.openTab(R.id.tabMe)
        // The group changes on the backend only; the app learns of it through the Me tab's
        // refresh.
        backend.setGroup("demo", 3, "包年会员")
        // The Me tab refreshes at most every five seconds (wall clock): come back to it after that.
        Thread.sleep(5_100)
        main.openTab(R.id.tabHome)
        main.openTab(R.id.tabMe)
        // The refresh is asynchronous, so the test waits for the new group name.
        AppHost.idleUntil { text(main, R.id.tvSub).startsWith("包年会员") }
        main.view(R.id.rowLogout).performClick()
        assertEquals("登录享受更多服务！", text(main, R.id.tvSub))
        assertFalse(AuthStore(app).isLoggedIn())
        assertEquals(deviceId, AuthStore(app).getOrCreateDeviceId())
    }

    @Test
    fun registrationChecksItsFieldsAndTheUsernameLive() {
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        register.etUsername.setText("demo")
        // Moves the main looper 400 ms forward before waiting for the taken-name error, since the
        // check does not answer at once.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        AppHost.idleUntil { register.tilUsername.error?.toString() == "用户名已存在" }
        // With all three fields wrong, each submit shows the first failing field: a one-letter
        // name, then a three-digit password, then a confirmation that differs.
        register.etUsername.setText("a")
        register.etPassword.setText("123")
        register.etPassword2.setText("1234")
        register.btnSubmit.performClick()
        assertEquals("用户名长度须在 2-20 个字符", register.tilUsername.error?.toString())
        register.etUsername.setText("newcomer")
        register.btnSubmit.performClick()
        assertEquals("密码长度须在 6-20 个字符", register.tilPassword.error?.toString())
        register.etPassword.setText("123456")
        register.btnSubmit.performClick()
        assertEquals("两次密码不一致", register.tilPassword2.error?.toString())
    }

    @Test
    fun theUpgradeButtonOpensTheUpgradePageSignedInOnTheWeb() {
        StandIn.signIn(app)
        main = AppHost.launch()
        main.openTab(R.id.tabMe)
        main.view(R.id.btnUpgradeVip).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals("https://member.example/upgrade/", intent.getStringExtra("url"))
        val web = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        // Waits for the web view to load something, then checks the backend saw a web_sso.php
        // request.
        AppHost.idleUntil { shadowOf(web.view(R.id.webView) as android.webkit.WebView).lastLoadedUrl != null }
        assertTrue(backend.requests().any { it.contains("web_sso.php") })
        assertEquals("https://member.example/upgrade/", shadowOf(web.view(R.id.webView) as android.webkit.WebView).lastLoadedUrl)
        // The sign-in cookies are ones a standard cookie store keeps for each host the app opens the page on.
        val setCookies = runBlocking { MusicRepository(app).webSso("demo") }.getOrThrow().filter { it.first.equals("Set-Cookie", true) }
        for (page in listOf("https://member.example/upgrade/", "https://member.audio-portal.example/upgrade/")) {
            val url = page.toHttpUrl()
            // OkHttp's Cookie.parse returns null for a cookie whose domain does not match the URL,
            // so the !! fails the test on a cookie not kept for that host.
            val cookies = setCookies.map { okhttp3.Cookie.parse(url, it.second)!! }
            // The cookies go out by hand as one Cookie header of name=value pairs joined by
            // semicolons.
            val html = okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(url)
                .header("Cookie", cookies.joinToString("; ") { "${it.name}=${it.value}" }).build()).execute().body!!.string()
            assertTrue(html.contains("当前用户：demo"))
        }
    }

    @Test
    fun clearCacheEmptiesTheCacheDirectories() {
        main = AppHost.launch()
        main.openTab(R.id.tabMe)
        // Written after the tab first opened, so the size shown then leaves out these 300,000
        // bytes; reopening the tab shows the new size.
        val junk = File(app.cacheDir, "junk.bin").apply { writeBytes(ByteArray(300_000)) }
        main.openTab(R.id.tabHome)
        main.openTab(R.id.tabMe)
        val before = text(main, R.id.tvCache)
        main.view(R.id.rowClear).performClick()
        // Clearing is asynchronous: the test waits until the file is gone and the shown size
        // differs from the one before.
        AppHost.idleUntil { !junk.exists() && text(main, R.id.tvCache) != before }
    }
}
