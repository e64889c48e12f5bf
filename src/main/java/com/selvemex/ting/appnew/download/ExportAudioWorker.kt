/*
 * Runs an audio export as a WorkManager coroutine worker: doWork switches to the IO dispatcher and
 * hands the worker to ExportTrackCoroutine, which calls back into the worker's forwarding methods.
 * Those methods reach stateless companion helpers that build the foreground progress notification,
 * decrypt AES-CBC data and clean file names.
 */
package com.selvemex.ting.appnew.download

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import app.download.ExportTrackCoroutine
import com.selvemex.ting.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.regex.Pattern
import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class ExportAudioWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result =
        withContext(Dispatchers.IO) { ExportTrackCoroutine(this@ExportAudioWorker).doWork() }

    /** The companion's notification for this worker, as ExportTrackCoroutine calls it. */
    fun createForegroundInfo(percent: Int, title: String): ForegroundInfo = buildNotificationInfo(this, percent, title)

    /** The companion's AES-128 segment decryption, as ExportTrackCoroutine calls it. */
    fun decryptAes128(data: ByteArray, key: ByteArray, iv: ByteArray): ByteArray = decryptAes(this, data, key, iv)

    /** The companion's file-name cleaner, as ExportTrackCoroutine calls it. */
    fun sanitizeFileName(name: String): String = Companion.sanitizeFileName(name)

    /** doWork on the given continuation, for app.download.ExportAudioContinuation (the compiled doWork's continuation). */
    fun doExport(continuation: Continuation<Result>): Any? = ::doWork.startCoroutineUninterceptedOrReturn(continuation)

    companion object {
        // The same track_id input always maps to the same notification id, so repeated calls with
        // new percents update one notification instead of adding more.
        fun buildNotificationInfo(
            worker: ExportAudioWorker,
            percent: Int,
            groupName: String,
        ): ForegroundInfo {
            val context = worker.applicationContext
            val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel is created only on API 26+ and only when absent, so later calls keep
                // the first name and importance it was given.
                if (nm.getNotificationChannel("downloads") == null) {
                    nm.createNotificationChannel(
                        NotificationChannel(
                            "downloads",
                            context.getString(R.string.download_channel_name),
                            NotificationManager.IMPORTANCE_LOW
                        )
                    )
                }
            }

            // Progress is capped at 100, so 130 shows a full bar, and onlyAlertOnce keeps later
            // updates silent.
            val builder = NotificationCompat.Builder(context, "downloads")
                .setSmallIcon(R.drawable.ic_stat_playback)
                .setContentTitle("正在下载")
                .setContentText(groupName)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setProgress(100, percent.coerceAtMost(100), false)

            val notification = builder.build()
            // For non-negative ids this falls in 3000..3999: track_id 12345 gives 345 + 3000 =
            // 3345, a missing track_id gives 3000, and ids 5 and 1005 both give 3005.
            val notifId = (worker.inputData.getInt("track_id", 0)) % 1000 + 3000
            // The third argument is the foreground service type; 0 sets none.
            return ForegroundInfo(notifId, notification, 0)
        }

        /**
         * AES 解密：
         * - 若原始长度是 16 的倍数：先尝试 PKCS5，再尝试 NoPadding
         * - 否则：直接 PKCS5
         */
        fun decryptAes(
            worker: ExportAudioWorker,
            encrypted: ByteArray,
            keyBytes: ByteArray,
            iv: ByteArray
        ): ByteArray {
            // Empty input comes back as is, before the key or IV are checked.
            if (encrypted.isEmpty()) return encrypted

            if (encrypted.size % 16 != 0) {
                return createCipher(keyBytes, iv, "AES/CBC/PKCS5Padding").doFinal(encrypted)
            }

            val pkcs5 = runCatching {
                createCipher(keyBytes, iv, "AES/CBC/PKCS5Padding").doFinal(encrypted)
            }
            pkcs5.getOrNull()?.let { return it }

            val noPadding = runCatching {
                createCipher(keyBytes, iv, "AES/CBC/NoPadding").doFinal(encrypted)
            }
            // NoPadding accepts any whole number of blocks, so 32 bytes without valid padding come
            // back as all 32 bytes, padding-like tail included.
            noPadding.getOrNull()?.let { return it }

            // With both attempts failed, the NoPadding error is thrown with the PKCS5 error
            // attached as suppressed; a 13-byte key, for example, fails both inits with
            // InvalidKeyException.
            val out = noPadding.exceptionOrNull() ?: pkcs5.exceptionOrNull() ?: IllegalStateException("decrypt failed")
            pkcs5.exceptionOrNull()?.let(out::addSuppressed)
            throw out
        }

        @Throws(
            InvalidAlgorithmParameterException::class,
            InvalidKeyException::class,
            NoSuchAlgorithmException::class,
            NoSuchPaddingException::class,
        )
        // Each call returns a new cipher already initialised for decryption, so the attempts above
        // share no state; init needs a 16-byte IV.
        fun createCipher(
            keyBytes: ByteArray,
            iv: ByteArray,
            transformation: String,
        ): Cipher {
            val cipher = Cipher.getInstance(transformation)
            val key = SecretKeySpec(keyBytes, "AES")
            val ivSpec = IvParameterSpec(iv)
            cipher.init(Cipher.DECRYPT_MODE, key, ivSpec)
            return cipher
        }

        /** 清理文件名中的特殊字符 */
        fun sanitizeFileName(name: String): String {
            // The characters \ / : * ? " < > | each become a space, then whitespace runs collapse
            // to one space and the ends are trimmed: "a/b:c  d" gives "a b c d".
            val clean = Pattern.compile("[\\\\/:*?\"<>|]").matcher(name).replaceAll(" ")
            val trimmed = Pattern.compile("\\s+").matcher(clean).replaceAll(" ").trim()
            // The 40-char cut comes after trimming, so a name cut just after a space can end with
            // one.
            return trimmed.take(40)
        }
    }
}
