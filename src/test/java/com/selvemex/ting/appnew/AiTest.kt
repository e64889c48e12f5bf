// Issue "AI": the member gate, onboarding, text and voice chat and the history, against the stand-in's AI endpoints.
package com.selvemex.ting.appnew

import android.Manifest
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.selvemex.ting.R
import com.selvemex.ting.appnew.ui.AIChatActivity
import com.selvemex.ting.appnew.ui.AIOnboardingActivity
import com.selvemex.ting.appnew.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import s5.StandIn
import stubs.backend.Backend

/**
 * Each test gets a fresh backend from StandIn.start, and AppHost.stop cancels playback work and
 * releases the bound service afterwards, so no state carries from one test to the next.
 */
@RunWith(RobolectricTestRunner::class)
class AiTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This handle lets a test change the account's group before the app reads it, as openChat
     * does.
     */
    private lateinit var backend: Backend
    /**
     * Only openChat sets this, and it is lateinit, so reading it before openChat runs throws.
     */
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        backend = StandIn.start()
    }

    @After
    fun tearDown() = AppHost.stop()

    /** Home's "立即聊天" for a member: the chat screen it opens. */
    private fun openChat(): AIChatActivity {
        // Without this, account "demo" is not a member, and the chat shows the members-only dialog
        // that aNonMemberGetsTheGate checks.
        backend.setGroup("demo", 3, "包年会员")
        StandIn.signIn(app)
        main = AppHost.launch()
        main.view(R.id.btnChatNow).performClick()
        // Robolectric records a start instead of running it, so the Intent from the home button is
        // built into a real activity here.
        return Robolectric.buildActivity(AIChatActivity::class.java, shadowOf(main).nextStartedActivity).setup().visible().get()
    }

    private fun onboard(): AIChatActivity {
        val chat = openChat()
        // A first-time member is sent on to onboarding, and that start comes after asynchronous
        // work, so the code waits for it.
        AppHost.idleUntil { shadowOf(chat).peekNextStartedActivity() != null }
        val intent: Intent = shadowOf(chat).nextStartedActivity
        assertEquals(AIOnboardingActivity::class.java.name, intent.component!!.className)
        val onboarding = Robolectric.buildActivity(AIOnboardingActivity::class.java, intent).setup().visible().get()
        onboarding.view(R.id.btnSubmit).performClick()
        // The empty nickname is submitted first to check the validation toast, and only then are a
        // nickname and an age chosen.
        assertEquals("请先给老友起个昵称", ShadowToast.getTextOfLatestToast())
        (onboarding.view(R.id.etNickname) as EditText).setText("阿福")
        onboarding.view(R.id.rbAge70).performClick()
        onboarding.view(R.id.btnSubmit).performClick()
        AppHost.idleUntil { shadowOf(onboarding).peekNextStartedActivity() != null }
        // The chat started after onboarding carries the nickname "阿福", which the toolbar title
        // check relies on.
        return Robolectric.buildActivity(AIChatActivity::class.java, shadowOf(onboarding).nextStartedActivity).setup().visible().get()
    }

    @Test
    fun aNonMemberGetsTheGate() {
        StandIn.signIn(app)
        // No setGroup call here, so the gate dialog appears on setup, and the activity is still
        // not finishing behind it.
        val chat = Robolectric.buildActivity(AIChatActivity::class.java).setup().get()
        val gate = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("AI老友聊天功能仅限包年或终身会员使用，请升级后体验。", gate.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertTrue(!chat.isFinishing)
    }

    @Test
    fun aMemberOnboardsChatsAndSeesTheHistoryOnReopening() {
        val chat = onboard()
        AppHost.idleUntil { chat.findViewById<android.view.View>(R.id.etInput) != null }
        assertEquals("阿福", (chat.view(R.id.toolbar) as androidx.appcompat.widget.Toolbar).title.toString())
        // The wait below needs before + 2 messages, the user's turn and the reply, with the last
        // one not from the user and no longer the "..." placeholder.
        val before = chat.messages.size
        (chat.view(R.id.etInput) as EditText).setText("你好")
        chat.view(R.id.btnSend).performClick()
        AppHost.idleUntil(20_000) { chat.messages.size >= before + 2 && !chat.messages.last().isUser && chat.messages.last().content != "..." }
        // The reply quotes the sent text in 「」, which ties this reply to this message.
        assertTrue(chat.messages.last().content.contains("「你好」"))
        // A new chat activity loads the history, so finding "你好" there shows the turn was stored.
        val again = Robolectric.buildActivity(AIChatActivity::class.java).setup().visible().get()
        AppHost.idleUntil { again.messages.any { it.content == "你好" } }
    }

    @Test
    fun aHeldVoiceMessageIsRecognisedAndAnswered() {
        // With the permission granted, the hold starts recording and no prompt appears.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val chat = onboard()
        AppHost.idleUntil { chat.findViewById<android.view.View>(R.id.etInput) != null }
        // This switches the input to voice, which brings up the press-to-speak button.
        chat.view(R.id.btnVoice).performClick()
        val talk = chat.view(R.id.btnPressToSpeak)
        val down = SystemClock.uptimeMillis()
        talk.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        // Recording starts and sets audioFile asynchronously after the DOWN event.
        AppHost.idleUntil { chat.audioFile != null }
        // The host's microphone: Robolectric's MediaRecorder writes nothing, so the sound goes into its file here.
        Thread.sleep(1_200)
        // The recognised user text must contain "4000 字节", so it follows this file's length of
        // 4,000 bytes.
        chat.audioFile!!.writeBytes(ByteArray(4_000) { (it % 64).toByte() })
        // The UP event reuses downTime, so the two events form one hold of more than a second.
        talk.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10f, 10f, 0))
        AppHost.idleUntil(20_000) { chat.messages.any { it.isUser && it.content.contains("4000 字节") } && !chat.messages.last().isUser }
        // The reply begins with the onboarding nickname and a colon.
        assertTrue(chat.messages.last().content.startsWith("阿福："))
        // Reopened, the history holds the voice turn once: the recognised text and its reply.
        val again = Robolectric.buildActivity(AIChatActivity::class.java).setup().visible().get()
        AppHost.idleUntil { again.messages.isNotEmpty() }
        // The reopened history equals the live chat's last two messages, so the voice turn is
        // stored exactly once.
        assertEquals(chat.messages.takeLast(2).map { it.content }, again.messages.map { it.content })
    }
}
