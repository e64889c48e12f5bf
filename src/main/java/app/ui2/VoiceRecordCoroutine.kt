package app.ui2

import android.media.MediaRecorder
import s5.MusicRepository
import com.selvemex.ting.appnew.ui.AIChatActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.io.File

class VoiceRecordCoroutine(private val kind: Int, private val activity: AIChatActivity, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {

    // 0: no uid for the remote session; 1: finger up, stop and send; 2: gesture cancelled, stop and discard;
    // 3: no uid yet, refresh the account; 4: the 10 s limit; 5: finger down, start recording (on IO).
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> hideAfterDelay()
            1 -> {
                // Nothing is sent when the recorder is already gone (the 10 s limit sent it, or it never started).
                val recording = activity.recorder != null
                activity.finishRecording()
                if (recording) activity.onRecordingFinished()
            }
            2 -> stopAndReset()
            3 -> loadProfile()
            4 -> waitThenLoad()
            else -> startRecording()
        }
    }

    suspend fun hideAfterDelay() {
        delay(1000)
        activity.hide()
    }

    suspend fun stopAndReset() {
        activity.stopRecording()
        activity.resetRecording()
    }

    suspend fun loadHistory() {
        activity.loadHistory()
    }

    suspend fun loadProfile() {
        MusicRepository(activity).fetchMembership()
    }

    suspend fun waitThenLoad() {
        delay(10000)
        // This job is the one that sends now, so stopping the recording must not cancel it.
        activity.typingJob = null
        withContext(Dispatchers.Main, androidx.lifecycle.g0_2(activity, null, 3))
    }

    suspend fun startRecording() {
        var recorder: MediaRecorder? = null
        try {
            // The millisecond timestamp gives each take its own file name in the external cache.
            activity.recordFile = File(activity.externalCacheDir, "voice_temp_${System.currentTimeMillis()}.m4a")
            recorder = MediaRecorder()
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            recorder.setOutputFile(activity.recordFile!!.absolutePath)
            recorder.setAudioEncodingBitRate(96000)
            recorder.setAudioSamplingRate(44100)
            // MediaRecorder requires source, format, encoder and output file to be set before
            // prepare(); reordering these calls makes prepare() or start() throw.
            recorder.prepare()
            recorder.start()
            // The recorder is published to the activity only after start() succeeds, so a failed
            // start leaves the previous value in place.
            activity.recorder = recorder
            activity.recordStartTime = System.currentTimeMillis()
            withContext(Dispatchers.Main) { AiChatActionContinuation(3, activity, null).run() }
        } catch (e: Exception) {
            // Any failure, including a missing external cache, is reported on the main thread
            // through the error handler.
            e.printStackTrace()
            // A recorder that failed before it was handed to the activity is released here.
            if (recorder != null && recorder !== activity.recorder) recorder.release()
            withContext(Dispatchers.Main) { AIChatErrorHandler(activity, e, null, 0).run() }
        }
    }
}
