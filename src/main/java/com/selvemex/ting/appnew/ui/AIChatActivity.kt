/*
 * Runs the AI companion chat screen. onCreate gates entry in order: no login goes to AuthActivity,
 * a group below 3 gets an upgrade dialog, and only then does the onboarded flag choose between
 * building the chat at once and first fetching the remote profile through loadUserSession.
 * initChatUi wires the RecyclerView, input bar and voice controls and requests history; messages
 * is the list handed to the adapter, and each change to it is followed by an adapter notification.
 * Voice input moves through shared fields (recorder, audioFile, recordStartTime, jobs, overlay)
 * that helper classes reach directly, through the alias properties and through companion statics.
 */
package com.selvemex.ting.appnew.ui

import android.content.Intent
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import keystore.KeyStoreHelper
import app.playback.AuthStore
import app.playback2.UiTask
import secureprefs.EncryptedPreferences
import app.task.CoroutineTask
import app.ui2.AiActionListener
import app.ui2.AiChatActionContinuation
import app.ui2.AiProfileCoroutine
import app.ui2.AIChatDialogClickListener
import app.ui2.ActionClickListener
import app.ui2.ChatMessage
import app.ui2.DialogCancelListener
import app.ui2.PlaylistAdapter
import app.ui2.SuspendTask
import app.ui2.VoiceRecordCoroutine
import app.ui2.VoiceTouchListener
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.selvemex.ting.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.UUID
import org.json.JSONArray

class AIChatActivity : AppCompatActivity() {

    /**
     * Exposed as a plain field to the helper classes; appendMessage adds at the end, showHistory
     * inserts at the front.
     */
    @JvmField val messages = ArrayList<ChatMessage>()
    /**
     * Set only in initChatUi; appendMessage, showHistory or any other use before the chat UI is
     * built throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: PlaylistAdapter
    var avatarUrl = ""
    var nickname = "老友"
    @JvmField var mediaPlayer: MediaPlayer? = null

    var recorder: MediaRecorder? = null
    var audioFile: File? = null

    var isRecording = false

    var lastText = ""
    @JvmField var recordingOverlay: PopupWindow? = null
    var recordStartTime = 0L

    @JvmField var typingJob: Job? = null
    @JvmField var recordingJob: Job? = null
    /**
     * Cleared by onReplyReceived, which the companion's onRequestFinished, handleTimeout and
     * resetVoiceState all go through.
     */
    var isProcessing = false

    /** The chat's server session, as the history and reply requests report it. */
    @Volatile var sessionId = ""
    /** True while the bottom bar shows the press-to-speak button instead of the text input. */
    @JvmField var voiceMode = false
    /** True when the current gesture's release must be ignored (the 10 s limit has already sent it). */
    @JvmField var voiceCancelled = false

    // The names the helpers use for the members above.
    var autoSendTriggered: Boolean
        get() = voiceCancelled
        set(value) { voiceCancelled = value }
    /**
     * Each alias reads and writes the field named in its getter, so a value set through either
     * name is seen under both.
     */
    var recordingPopup: PopupWindow?
        get() = recordingOverlay
        set(value) { recordingOverlay = value }
    var voiceJob: Job?
        get() = recordingJob
        set(value) { recordingJob = value }
    var recordFile: File?
        get() = audioFile
        set(value) { audioFile = value }
    var recordingStartTime: Long
        get() = recordStartTime
        set(value) { recordStartTime = value }
    val player: MediaPlayer?
        get() = mediaPlayer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A failure to load the ring sound is printed and the screen opens without it;
        // MediaPlayer.create itself can also return null.
        try {
            mediaPlayer = MediaPlayer.create(this, R.raw.ring)
        } catch (e: Exception) { e.printStackTrace() }

        val authStore = AuthStore(this)
        // Without a login the screen hands over to AuthActivity and finishes; the return keeps the
        // rest of onCreate from running on a finishing activity.
        if (!authStore.isLoggedIn) {
            startActivity(Intent(this, AuthActivity::class.java))
            finish()
            return
        }
        val uid = authStore.uid
        // A zero uid does not stop the checks below; kind 3 of VoiceRecordCoroutine is only
        // started alongside them in the lifecycle scope.
        if (uid == 0) {
            lifecycleScope.launch(block = VoiceRecordCoroutine(3, this@AIChatActivity, null))
        }

        val gid = authStore.gid
        // Groups below 3 stop here with the dialog and no layout set: gid 2 sees the dialog, gid 3
        // goes on; both buttons and cancelling go to listeners told apart by index.
        if (gid < 3) {
            MaterialAlertDialogBuilder(this)
                .setTitle("权限不足")
                .setMessage("AI老友聊天功能仅限包年或终身会员使用，请升级后体验。")
                .setPositiveButton("立即升级", AIChatDialogClickListener(this, 0))
                .setNegativeButton("取消", AIChatDialogClickListener(this, 1))
                .setOnCancelListener(DialogCancelListener(this, 0))
                .show()
            return
        }

        val aiPrefs = getSharedPreferences("ai_prefs", MODE_PRIVATE)
        // Already onboarded builds the chat now; otherwise loadUserSession starts the profile
        // fetch and no layout is set here.
        if (aiPrefs.getBoolean("has_onboarded", false)) {
            initChatUi()
        } else {
            loadUserSession()
        }
    }

    fun loadUserSession() {
        // Any Throwable while preparing the key or opening the encrypted prefs falls back to the
        // plain prefs file, so the uid read below always has a store.
        val auth = try {
            val helper = KeyStoreHelper(this)
            helper.prepare()
            EncryptedPreferences.create(this, helper.key)
        } catch (e: Throwable) {
            getSharedPreferences("auth_store_plain", MODE_PRIVATE)
        }
        val uid = auth.getInt("uid", 0)
        // A zero uid skips the profile fetch and starts VoiceRecordCoroutine kind 0 on Main; a
        // non-zero uid is passed to AiProfileCoroutine on IO.
        if (uid == 0) {
            lifecycleScope.launch(Dispatchers.Main, block = VoiceRecordCoroutine(0, this@AIChatActivity, null))
            return
        }
        lifecycleScope.launch(Dispatchers.IO, block = AiProfileCoroutine(uid, this@AIChatActivity, null))
    }

    fun initChatUi() {
        setContentView(R.layout.activity_ai_chat)

        val aiPrefs   = getSharedPreferences("ai_prefs", MODE_PRIVATE)
        nickname    = aiPrefs.getString("ai_nickname", "老友") ?: "老友"
        val gender  = aiPrefs.getString("ai_gender",   "male")
        val age     = aiPrefs.getString("ai_age",      "60")
        val persona = aiPrefs.getString("ai_personality", "gentle")
        // The avatar file name joins the three prefs values: gender male, age 60 and personality
        // gentle give ai_avatar_male_60_gentle.png; a null value appears as the text null.
        avatarUrl = "https://audio-app.example/aiapi/" + "ai_avatar_${gender}_${age}_$persona.png"

        val toolbar = findViewById<MaterialToolbar>(R.id.toolbar)
        toolbar.title = nickname
        toolbar.setNavigationOnClickListener { finish() }

        val rv = findViewById<RecyclerView>(R.id.recyclerChat)
        adapter = PlaylistAdapter(avatarUrl, messages)
        // stackFromEnd keeps a short conversation pinned to the bottom, next to the input bar.
        rv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false).apply {
            stackFromEnd = true
        }
        rv.adapter = adapter

        val etInput    = findViewById<EditText>(R.id.etInput)
        val btnVoice   = findViewById<ImageView>(R.id.btnVoice)
        val btnPress   = findViewById<TextView>(R.id.btnPressToSpeak)
        val btnSend    = findViewById<View>(R.id.btnSend)

        btnVoice.setOnClickListener(AiActionListener(this, etInput, btnPress, btnVoice, btnSend))

        btnPress.setOnTouchListener(VoiceTouchListener(btnPress, this))
        btnSend.setOnClickListener(ActionClickListener(etInput, 0, this@AIChatActivity))

        // Same store lookup as loadUserSession; history is only requested for a non-zero uid here,
        // while loadHistory itself sends AuthStore's uid.
        val auth = try {
            val helper = KeyStoreHelper(this)
            helper.prepare()
            EncryptedPreferences.create(this, helper.key)
        } catch (e: Throwable) {
            getSharedPreferences("auth_store_plain", MODE_PRIVATE)
        }
        val userUid = auth.getInt("uid", 0)
        if (userUid != 0) {
            loadHistory()
        }
    }
    
    /**
     * Only the new row is notified and scrolled to: a list of 5 messages gains index 5.
     */
    fun appendMessage(m: ChatMessage) {
        messages += m
        adapter.notifyItemInserted(messages.size - 1)
        findViewById<RecyclerView>(R.id.recyclerChat).scrollToPosition(messages.size - 1)
    }

    /**
     * The subtitle is drawn at 80% size in white with alpha 0xB3 (about 70% opacity);
     * hideTypingIndicator clears it.
     */
    fun showTypingIndicator() {
        val toolbar = findViewById<MaterialToolbar>(R.id.toolbar)
        val subText = SpannableString("对方正在输入中...")
        subText.setSpan(ForegroundColorSpan(android.graphics.Color.parseColor("#B3FFFFFF")), 0, subText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        subText.setSpan(RelativeSizeSpan(0.8f), 0, subText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        toolbar.subtitle = subText
    }

    fun hideTypingIndicator() {
        findViewById<MaterialToolbar>(R.id.toolbar).subtitle = null
    }

    fun sendVoiceMessage() {
        val file = audioFile ?: return
        if (!file.exists()) {
            Toast.makeText(this, "录音文件不存在", Toast.LENGTH_SHORT).show()
            return
        }
        // Files under 100 bytes count as too short or failed and are deleted, so no empty message
        // is sent.
        if (file.length() < 100) {
            Toast.makeText(this, "录音时间太短或失败", Toast.LENGTH_SHORT).show()
            file.delete()
            return
        }

        // Duration runs from recordStartTime to now, truncated to whole seconds with a floor of 1:
        // 2700 ms gives 2, 400 ms gives 1.
        val seconds = ((System.currentTimeMillis() - recordStartTime) / 1000).toInt().coerceAtLeast(1)

        // The user bubble shows the local file path as its audio and "..." as text; its random id
        // goes to CoroutineTask together with the file.
        val placeholderId = UUID.randomUUID().toString()
        val userMsg = ChatMessage(
            id = placeholderId,
            content = "...",
            isUser = true,
            audioUrl = file.absolutePath,
            duration = seconds
        )
        appendMessage(userMsg)
        showTypingIndicator()

        // The upload runs on IO; the typing indicator shown just before is cleared by
        // onReplyReceived.
        lifecycleScope.launch(Dispatchers.IO, block = CoroutineTask(file, this@AIChatActivity, placeholderId, null, 3))
    }

    suspend fun stopRecordingAsync() {
        // Jobs are cancelled and the overlay dismissed first, on the caller's thread; the recorder
        // field is cleared before the IO step, so a second call finds nothing to stop.
        typingJob?.cancel()
        typingJob = null
        voiceJob?.cancel()
        voiceJob = null

        recordingPopup?.dismiss()
        recordingPopup = null
        
        val r = recorder
        recorder = null
        
        if (r != null) {
            // Only the detached recorder is passed to SuspendTask on IO, and the caller suspends
            // until that finishes.
            withContext(Dispatchers.IO, SuspendTask(r, null, 0) as suspend CoroutineScope.() -> Unit)
        }
    }

    suspend fun discardRecording() {
        stopRecordingAsync()
        // The file is deleted but audioFile keeps its path; resetRecording is the variant that
        // also clears the field.
        audioFile?.delete()
    }

    /** Every view looked up on this screen is in its layout: the lookup is non-null for Kotlin callers. */
    @Suppress("UNCHECKED_CAST")
    override fun <T : View?> findViewById(id: Int): T = super.findViewById<T>(id) as T

    fun addMessage(m: ChatMessage) = appendMessage(m)

    fun scrollToBottom() {
        findViewById<RecyclerView>(R.id.recyclerChat).scrollToPosition(messages.size - 1)
    }

    /** The remote profile is saved locally: the chat starts. */
    fun finishOnboarding() = initChatUi()

    /** A pending reply has ended (answered, failed or timed out). */
    fun onReplyReceived() {
        isProcessing = false
        hideTypingIndicator()
    }

    /** No uid to load the remote profile with: retry once the account refresh has one, else set the friend up. */
    fun hide() {
        // The isFinishing check keeps a late callback from starting another screen after this one
        // has closed.
        if (isFinishing) return
        if (AuthStore(this).uid != 0) {
            loadUserSession()
        } else {
            startActivity(Intent(this, AIOnboardingActivity::class.java))
            finish()
        }
    }

    suspend fun stopRecording() = stopRecordingAsync()

    /** Drops the recording after a cancelled gesture. */
    fun resetRecording() {
        audioFile?.delete()
        audioFile = null
    }

    suspend fun finishRecording() = stopRecordingAsync()

    fun onRecordingFinished() = sendVoiceMessage()

    /** Loads the last messages of the conversation (UiTask kind 2, get_chat_history.php) on IO. */
    fun loadHistory() {
        val uid = AuthStore(this).uid
        // The uid is read on the main thread before the launch; UiTask is then invoked inside the
        // IO coroutine with its scope.
        lifecycleScope.launch(Dispatchers.IO) { UiTask(uid, this@AIChatActivity, null).invoke(this) }
    }

    /** Puts the server's history ({role, content, created_at}) before the messages of this visit. */
    fun showHistory(history: JSONArray) {
        // Times are parsed as local time in this pattern; a missing or unparsable created_at falls
        // back to the current time.
        val format = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.getDefault())
        val loaded = ArrayList<ChatMessage>()
        for (i in 0 until history.length()) {
            val item = history.optJSONObject(i) ?: continue
            val time = try { format.parse(item.optString("created_at"))?.time } catch (e: Exception) { null }
            // Only role "user" marks a message as the user's; any other role is shown as the
            // friend's.
            loaded += ChatMessage(UUID.randomUUID().toString(), item.optString("content"), item.optString("role") == "user",
                time ?: System.currentTimeMillis(), "text", "", 0)
        }
        // Inserting at index 0 keeps this visit's messages after the history: with 3 loaded and 1
        // present, the present one moves to index 3, so the whole list is redrawn.
        messages.addAll(0, loaded)
        adapter.notifyDataSetChanged()
        scrollToBottom()
    }

    /** No history yet: the friend greets first. */
    fun showEmptyHistory() {
        AiChatActionContinuation(2, this, null).run()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both the player and the recorder are released and dropped here; the recorder is released
        // directly rather than through SuspendTask.
        mediaPlayer?.release()
        mediaPlayer = null
        recorder?.release()
        recorder = null
    }

    companion object {
        // Constants the helpers read; their reads are leftovers of the companion's class initialisation.
        @JvmField val DEFAULT_CODE = 0
        @JvmField val UNSET_INDEX = 0
        @JvmField val requestCode = 0
        @JvmField val STATE_VERSION = 0

        @JvmStatic
        fun onRequestFinished(activity: AIChatActivity) = activity.onReplyReceived()

        @JvmStatic
        fun handleTimeout(activity: AIChatActivity) = activity.onReplyReceived()

        /** The voice round is over (recognised or not): overlay gone, press-to-speak button back to its idle state. */
        @JvmStatic
        fun resetVoiceState(activity: AIChatActivity) {
            // The pending state is cleared first, then the overlay; the button lookup is nullable,
            // so before initChatUi sets the layout only those first steps take effect.
            activity.onReplyReceived()
            activity.recordingOverlay?.dismiss()
            activity.recordingOverlay = null
            // The colour literal is a Long above Int.MAX_VALUE; toInt keeps its 32 ARGB bits,
            // giving an opaque colour.
            activity.findViewById<TextView?>(R.id.btnPressToSpeak)?.apply {
                text = "按住 说话"
                setBackgroundColor(0xFF3E2745.toInt())
            }
        }
    }
}
