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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.UUID

class AIChatActivity : AppCompatActivity() {

    val messages = ArrayList<ChatMessage>()
    lateinit var adapter: PlaylistAdapter
    var avatarUrl = ""
    var nickname = "老友"
    var mediaPlayer: MediaPlayer? = null

    var recorder: MediaRecorder? = null
    var audioFile: File? = null

    var isRecording = false

    var lastText = ""
    var recordingPopup: PopupWindow? = null
    var recordStartTime = 0L

    var typingJob: Job? = null
    var voiceJob: Job? = null
    var isProcessing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // A missing ring sound must not block the screen, so failure is only logged and
            // mediaPlayer may stay null.
            mediaPlayer = MediaPlayer.create(this, R.raw.ring)
        } catch (e: Exception) { e.printStackTrace() }

        val authStore = AuthStore(this)
        // Logged-out users go to AuthActivity. The return prevents any further setup on the
        // finishing activity.
        if (!authStore.isLoggedIn) {
            startActivity(Intent(this, AuthActivity::class.java))
            finish()
            return
        }
        val uid = authStore.uid
        // This launch does not stop onCreate. The member check below still runs.
        if (uid == 0) {
            lifecycleScope.launch(block = VoiceRecordCoroutine(3, this@AIChatActivity, null))
        }

        val gid = authStore.gid
        // Below gid 3 no content view is set. The dialog listeners decide what happens next.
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
        // Onboarded users get the chat UI directly. Others go through loadUserSession first.
        if (aiPrefs.getBoolean("has_onboarded", false)) {
            initChatUi()
        } else {
            loadUserSession()
        }
    }

    fun loadUserSession() {
        // Any failure opening the encrypted store, including keystore errors, falls back to the
        // plain preferences. uid is read from whichever opened.
        val auth = try {
            val helper = KeyStoreHelper(this)
            helper.prepare()
            EncryptedPreferences.create(this, helper.key)
        } catch (e: Throwable) {
            getSharedPreferences("auth_store_plain", MODE_PRIVATE)
        }
        val uid = auth.getInt("uid", 0)
        // With no uid, the profile load is skipped and VoiceRecordCoroutine runs on Main instead.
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
        // The avatar file name is built from gender, age and personality. A stored null would
        // appear as the text "null".
        avatarUrl = "https://audio-app.example/aiapi/" + "ai_avatar_${gender}_${age}_$persona.png"

        val toolbar = findViewById<MaterialToolbar>(R.id.toolbar)
        toolbar.title = nickname
        toolbar.setNavigationOnClickListener { finish() }

        val rv = findViewById<RecyclerView>(R.id.recyclerChat)
        // The adapter shares the messages list, so additions must go through appendMessage to be
        // announced.
        adapter = PlaylistAdapter(avatarUrl, messages)
        rv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false).apply {
            // stackFromEnd keeps a short conversation anchored to the bottom of the list.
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

        val auth = try {
            val helper = KeyStoreHelper(this)
            helper.prepare()
            EncryptedPreferences.create(this, helper.key)
        } catch (e: Throwable) {
            getSharedPreferences("auth_store_plain", MODE_PRIVATE)
        }
        val userUid = auth.getInt("uid", 0)
        // Loading on IO happens only when a uid is stored.
        if (userUid != 0) {
            lifecycleScope.launch(Dispatchers.IO, block = UiTask(userUid, this@AIChatActivity, null))
        }
    }
    
    /**
     * This needs initChatUi to have run first, since adapter is lateinit and the list view must
     * exist.
     */
    fun appendMessage(m: ChatMessage) {
        messages += m
        // This must follow the add, because the new item's position is the new last index.
        adapter.notifyItemInserted(messages.size - 1)
        findViewById<RecyclerView>(R.id.recyclerChat).scrollToPosition(messages.size - 1)
    }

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
        // A file under 100 bytes counts as too short or failed. It is deleted and nothing is sent.
        if (file.length() < 100) {
            Toast.makeText(this, "录音时间太短或失败", Toast.LENGTH_SHORT).show()
            file.delete()
            return
        }

        // Duration uses wall-clock time and is truncated with a floor of 1 second, so 2.7 s gives
        // 2 and 0.3 s gives 1.
        val seconds = ((System.currentTimeMillis() - recordStartTime) / 1000).toInt().coerceAtLeast(1)

        // The same random id is handed to CoroutineTask along with the file.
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

        lifecycleScope.launch(Dispatchers.IO, block = CoroutineTask(file, this@AIChatActivity, placeholderId, null, 3))
    }

    suspend fun stopRecordingAsync() {
        // The jobs are cancelled before the recorder is stopped.
        typingJob?.cancel()
        typingJob = null
        voiceJob?.cancel()
        voiceJob = null

        recordingPopup?.dismiss()
        recordingPopup = null
        
        // The field is cleared before the suspending stop, so a second call finds null and does
        // not stop the same recorder again.
        val r = recorder
        recorder = null
        
        if (r != null) {
            withContext(Dispatchers.IO, SuspendTask(r, null, 0))
        }
    }

    suspend fun discardRecording() {
        // The delete waits until the stop has completed on IO, so the recorder is no longer
        // writing to the file.
        stopRecordingAsync()
        audioFile?.delete()
    }
}
