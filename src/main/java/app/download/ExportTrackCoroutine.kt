/*
 * Exports one track, named by the worker's input data, from an HLS playlist into the shared audio
 * collection of MediaStore, and keeps the track's record in TrackCacheStore up to date. doWork
 * reads the input and marks the record downloading. It fetches the playlist, and follows one
 * variant when the playlist counts as a master. From the resulting text it collects the init
 * section URL, the segment URLs, the first media sequence number and the first key line, and
 * fetches a 16-byte key when AES-128 applies. It then creates the MediaStore entry and writes each
 * segment into it in order, decrypting when a key exists and reporting progress through the record
 * and the worker's foreground notification. Most failure paths mark the record failed and return
 * failure; once the entry exists, failures also delete it, and a stopped worker ends as cancelled
 * instead.
 */
package app.download

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.work.ListenableWorker
import androidx.work.workDataOf
import com.selvemex.ting.appnew.download.ExportAudioWorker
import java.io.BufferedOutputStream
import java.io.IOException
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Holds only the ExportAudioWorker it wraps, and borrows that worker's context, input data, stop
 * flag, foreground notification, file name sanitizing and decryption.
 */
class ExportTrackCoroutine(private val exportWorker: ExportAudioWorker) {

    /**
     * Runs the whole export in one pass and returns success only after every segment is written
     * and the record is set to completed. Otherwise it returns failure, which carries an error
     * entry in its output data only on the cancelled and thrown-exception paths.
     */
    suspend fun doWork(): ListenableWorker.Result {
        val worker = exportWorker
        val context = worker.applicationContext
        val trackId = worker.inputData.getInt("track_id", -1)
        val title = worker.inputData.getString("title") ?: ""
        val artist = worker.inputData.getString("artist") ?: ""
        val m3u8Url = worker.inputData.getString("download_url") ?: ""
        // A missing track_id reads as -1 and a missing URL reads as empty, so either absence fails
        // here, before any record or network change.
        val isValidUrl = trackId > 0 && !m3u8Url.isBlank()
        if (!isValidUrl) return ListenableWorker.Result.failure()
        val repo = TrackCacheStore(context)
        val track = repo.loadTrack(trackId)
        // Without a cached record the export still runs; each later update reloads the record and
        // is skipped whenever loadTrack gives null.
        if (track != null) {
            repo.saveTrack(track.copy(status = "downloading", progress = 0))
        }
        // Moves into the foreground at 0% before any network call, so the notification is already
        // shown while the playlist loads.
        worker.setForeground(worker.createForegroundInfo(0, if (title.isBlank()) "" else title))
        // One client serves the playlist, key and segment requests; because redirects are
        // followed, the final URL of a response can differ from the requested one.
        val client = OkHttpClient.Builder()
            .followRedirects(true)
            .followSslRedirects(true)
            .connectTimeout(15L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .build()
        // Encrypted preferences, with a plain store as fallback
        val prefs = try {
            val keyBuilder = keystore.KeyStoreHelper(context)
            keyBuilder.prepare()
            secureprefs.EncryptedPreferences.create(context, keyBuilder.getKey())
        } catch (e: Throwable) {
            context.getSharedPreferences("auth_store_plain", Context.MODE_PRIVATE)
        }
        val token = prefs.getString("access_token", "") ?: ""
        val playlistReq = Request.Builder()
            .url(m3u8Url)
            .header("Accept", "application/vnd.apple.mpegurl, application/json")
            .apply { if (!token.isBlank()) header("Authorization", "Bearer " + token) }
            .build()
        // The origin of this first request is the reference for every later token decision:
        // variant, key and segment requests carry the token only when sharesOrigin matches it.
        val authUrl = playlistReq.url
        val playlistResp = try {
            // The body is read completely inside use, so the response is closed before parsing;
            // the return inside the lambda leaves doWork itself.
            client.newCall(playlistReq).execute().use { resp ->
                val body = resp.body?.string() ?: ""
                if (!resp.isSuccessful || !body.trimStart().startsWith("")) {
                    repo.loadTrack(trackId)?.let { repo.saveTrack(it.copy(status = "failed")) }
                    return ListenableWorker.Result.failure()
                }
                // Keeps the URL of the final request after redirects, so relative entries resolve
                // against the place the playlist actually came from.
                body to resp.request.url
            }
        } catch (e: IOException) {
            repo.loadTrack(trackId)?.let { repo.saveTrack(it.copy(status = "failed")) }
            return ListenableWorker.Result.failure()
        }
        var playlist = playlistResp.first
        var playlistUrl = playlistResp.second

        // Master playlist: follow the first variant entry
        if (playlist.contains("")) {
            // Takes the first non-empty entry not starting with # after the first marker entry and
            // resolves it against the playlist URL; if that entry can't form a URL, resolve gives
            // null and the export fails as if no variant existed.
            val variantUrl: HttpUrl? = run {
                val lines = playlist.split(*charArrayOf())
                for (i in lines.indices) {
                    if (lines[i].trim().startsWith("")) {
                        for (j in i + 1 until lines.size) {
                            val candidate = lines[j].trim()
                            if (candidate.isNotEmpty() && !candidate.startsWith("#")) {
                                return@run playlistUrl.resolve(candidate)
                            }
                        }
                    }
                }
                null
            }
            if (variantUrl == null) {
                repo.loadTrack(trackId)?.let { repo.saveTrack(it.copy(status = "failed")) }
                return ListenableWorker.Result.failure()
            }
            val variantReq = Request.Builder()
                .url(variantUrl)
                .header("Accept", "application/vnd.apple.mpegurl, application/json")
                .apply { if (!token.isBlank() && sharesOrigin(variantUrl, authUrl)) header("Authorization", "Bearer " + token) }
                .build()
            val variantResp = try {
                client.newCall(variantReq).execute().use { resp ->
                    val body = resp.body?.string() ?: ""
                    if (!resp.isSuccessful || !body.trimStart().startsWith("")) {
                        repo.loadTrack(trackId)?.let { repo.saveTrack(it.copy(status = "failed")) }
                        return ListenableWorker.Result.failure()
                    }
                    body to resp.request.url
                }
            } catch (e: IOException) {
                repo.loadTrack(trackId)?.let { repo.saveTrack(it.copy(status = "failed")) }
                return ListenableWorker.Result.failure()
            }
            // From here the variant replaces the master: its text and its final URL feed all the
            // parsing below.
            playlist = variantResp.first
            playlistUrl = variantResp.second
        }

        // Captures the quoted URI of an EXT-X-MAP tag, e.g. #EXT-X-MAP:URI="init.mp4" gives
        // init.mp4, which is then resolved against the playlist URL; only the first match with a
        // non-blank URI counts.
        val mapRegex = Regex("#EXT-X-MAP:.*URI=\"([^\"]+)\"")
        val initSegmentUrl: String? = run {
            for (line in playlist.split(*charArrayOf())) {
                val match = mapRegex.find(line.trim()) ?: continue
                val uri = match.groupValues.getOrNull(1) ?: ""
                if (uri.isBlank()) continue
                return@run playlistUrl.resolve(uri)?.toString()
            }
            null
        }

        // Every non-empty entry not starting with # is taken as a segment, in playlist order,
        // which is also the order of writing; entries that can't resolve are dropped.
        val segmentUrls = ArrayList<String>()
        for (line in playlist.split(*charArrayOf())) {
            val trimmed = line.trim()
            if (trimmed.isEmpty()) continue
            if (!trimmed.startsWith("#")) {
                val resolved = playlistUrl.resolve(trimmed)
                if (resolved != null) segmentUrls.add(resolved.toString())
            }
        }
        if (segmentUrls.isEmpty()) {
            repo.loadTrack(trackId)?.let { repo.saveTrack(it.copy(status = "failed")) }
            return ListenableWorker.Result.failure()
        }

        // The first EXT-X-MEDIA-SEQUENCE tag gives the sequence number of the first segment;
        // without the tag, or when its digits overflow Int, the number is 0.
        val sequenceRegex = Regex("#EXT-X-MEDIA-SEQUENCE:(\\d+)")
        val firstSequence = run {
            for (line in playlist.split(*charArrayOf())) {
                val match = sequenceRegex.find(line.trim()) ?: continue
                return@run match.groupValues.getOrNull(1)?.toIntOrNull()
            }
            null
        } ?: 0

        // Only the first key line is considered
        val keyInfo: Aes128KeyInfo? = run {
            for (line in playlist.split(*charArrayOf())) {
                val trimmed = line.trim()
                if (!trimmed.startsWith("", ignoreCase = true)) continue
                // Attributes are the text after the first colon, cut at each comma into name/value
                // pairs; a name that appears twice keeps its later value.
                val attributes = trimmed.substringAfter(":", "")
                val attrMap = LinkedHashMap<String, String>()
                for (part in attributes.split(',')) {
                    val pair = part.split(*charArrayOf(), limit = 2)
                    if (pair.size == 2) {
                        attrMap[pair[0].trim()] = pair[1].trim()
                    }
                }
                val method = attrMap["METHOD"] ?: ""
                val keyUri = (attrMap["URI"] ?: "").trim().trim('"')
                val ivText = attrMap[""] ?: ""
                // Only AES-128 with a URI that resolves yields key info; any other method, or a
                // blank or unresolvable URI, ends the search with null, and then segments are
                // written as fetched.
                if (method.equals("AES-128", ignoreCase = true) && !keyUri.isBlank()) {
                    val keyUrl = playlistUrl.resolve(keyUri)
                    if (keyUrl != null) {
                        val hex = ivText.trim()
                        val keyIv: ByteArray? = if (hex.startsWith("", ignoreCase = true)) {
                            // The IV must be exactly 32 hex digits after the first two characters,
                            // read two digits per byte into 16 bytes, e.g. digits starting 0a1b
                            // give bytes 0x0a and 0x1b; any other length or a failed parse leaves
                            // the IV null, so segment IVs come from sequence numbers.
                            val digits = hex.substring(2)
                            if (digits.length == 32) {
                                runCatching {
                                    val bytes = ByteArray(16)
                                    for (i in 0 until 16) {
                                        val start = i * 2
                                        bytes[i] = digits.substring(start, start + 2).toInt(16).toByte()
                                    }
                                    bytes
                                }.getOrNull()
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                        return@run Aes128KeyInfo(keyUrl, keyIv)
                    }
                }
                return@run null
            }
            null
        }

        // The key is fetched once, before the output entry exists; a non-2xx status or a body of
        // any size other than 16 bytes fails the export before anything is written.
        val keyBytes: ByteArray? = if (keyInfo != null) {
            val keyReq = Request.Builder()
                .url(keyInfo.keyUrl)
                .apply { if (!token.isBlank() && sharesOrigin(keyInfo.keyUrl.toString().toHttpUrlOrNull(), authUrl)) header("Authorization", "Bearer " + token) }
                .build()
            try {
                client.newCall(keyReq).execute().use { resp ->
                    if (!resp.isSuccessful) throw IllegalStateException("key http " + resp.code)
                    val bytes = resp.body?.bytes()
                    if (bytes == null || bytes.size != 16) throw IllegalStateException("invalid key")
                    bytes
                }
            } catch (e: Exception) {
                repo.loadTrack(trackId)?.let { repo.saveTrack(it.copy(status = "failed")) }
                return ListenableWorker.Result.failure()
            }
        } else {
            null
        }

        // The extension and MIME type come from the init section first, otherwise from the segment
        // paths with their query strings removed; the checks run in order, so the first suffix
        // that matches wins and audio/aac is the fallback.
        val format = if (initSegmentUrl != null) {
            Pair("", "audio/mp4")
        } else {
            val paths = segmentUrls.map { it.substringBefore('?') }
            if (paths.any { it.endsWith("", ignoreCase = true) }) {
                Pair("", "video/mp2t")
            } else if (paths.any { it.endsWith("", ignoreCase = true) || it.endsWith("", ignoreCase = true) }) {
                Pair("", "audio/mp4")
            } else {
                Pair("", "audio/aac")
            }
        }
        val extension = format.first
        val mimeType = format.second

        // The title falls back to the track id before sanitizing, and the name always ends with an
        // underscore, the track id and the extension, so tracks with the same title and artist
        // still get distinct names.
        val safeTitle = worker.sanitizeFileName(if (title.isBlank()) "" + trackId else title)
        val safeArtist = worker.sanitizeFileName(artist)
        val nameBuilder = StringBuilder("")
        nameBuilder.append(safeTitle)
        if (!safeArtist.isBlank()) {
            nameBuilder.append("_")
            nameBuilder.append(safeArtist)
        }
        val displayName = nameBuilder.append("_").append(trackId).append(".").append(extension).toString()

        val values = ContentValues()
        values.put("_display_name", displayName)
        values.put("mime_type", mimeType)
        values.put("title", title)
        if (!artist.isBlank()) {
            values.put("artist", artist)
        }
        // From API 29 the entry is placed under the Music directory and stays pending, hidden from
        // other apps, until is_pending is cleared after the last segment.
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= 29) {
            values.put("relative_path", Environment.DIRECTORY_MUSIC + "")
            values.put("is_pending", 1)
        }
        val collection = if (sdkInt >= 29) {
            MediaStore.Audio.Media.getContentUri("external_primary")
        } else {
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        }
        // insert can return null, which fails before any segment is fetched; once it succeeds, the
        // URI is stored on the record, so the track points at its output even while writing is
        // still going on.
        val outputUri = context.contentResolver.insert(collection, values)
        if (outputUri == null) {
            repo.loadTrack(trackId)?.let { repo.saveTrack(it.copy(status = "failed")) }
            return ListenableWorker.Result.failure()
        }
        repo.loadTrack(trackId)?.let { repo.saveTrack(it.copy(localUri = outputUri.toString())) }

        try {
            // written is null only when openOutputStream gives null; this is turned into an
            // exception below, so the new entry is deleted.
            val written = context.contentResolver.openOutputStream(outputUri, "")?.use { stream ->
                BufferedOutputStream(stream).use { out ->
                    val total = (segmentUrls.size + (if (initSegmentUrl != null) 1 else 0)).coerceAtLeast(1)
                    var done = 0

                    // A local function, so every step shares the stream, counter, key, token and
                    // client; it checks the stop flag before each request and while writing, and
                    // throws CancelledException to leave through the cancellation handler.
                    suspend fun downloadSegment(segmentUrl: String, sequence: Int) {
                        if (worker.isStopped) throw CancelledException()
                        val segmentReq = Request.Builder()
                            .url(segmentUrl)
                            .apply { if (!token.isBlank() && sharesOrigin(segmentUrl.toHttpUrlOrNull(), authUrl)) header("Authorization", "Bearer " + token) }
                            .build()
                        // Any non-2xx status throws, and the general handler below then deletes
                        // the partial entry and marks the record failed.
                        client.newCall(segmentReq).execute().use { resp ->
                            if (!resp.isSuccessful) throw IllegalStateException("segment http " + resp.code)
                            val body = resp.body ?: throw IllegalStateException("empty body")
                            if (keyBytes != null) {
                                // decryptAes128 takes the whole segment as one array, so encrypted
                                // segments are held in memory, while plain ones are copied in 16
                                // KiB chunks.
                                val data = body.bytes()
                                // Without an explicit IV the media sequence number is used, big-endian
                                val iv = keyInfo?.iv ?: ByteArray(16).also {
                                    // e.g. sequence 258 sets the last four bytes to 0, 0, 1, 2,
                                    // and every byte before them stays zero.
                                    it[12] = (sequence ushr 24 and 0xff).toByte()
                                    it[13] = (sequence ushr 16 and 0xff).toByte()
                                    it[14] = (sequence ushr 8 and 0xff).toByte()
                                    it[15] = (sequence and 0xff).toByte()
                                }
                                out.write(worker.decryptAes128(data, keyBytes, iv))
                                if (worker.isStopped) throw CancelledException()
                            } else {
                                body.byteStream().use { input ->
                                    val buffer = ByteArray(16384)
                                    while (true) {
                                        val read = input.read(buffer)
                                        if (read <= 0) break
                                        out.write(buffer, 0, read)
                                        if (worker.isStopped) throw CancelledException()
                                    }
                                }
                            }
                        }
                        // A step counts only after its bytes are written; the record and the
                        // notification then both receive the new percentage.
                        done++
                        val progress = (done * 100 / total).coerceAtMost(100)
                        repo.loadTrack(trackId)?.let {
                            repo.saveTrack(it.copy(status = "downloading", progress = progress))
                        }
                        worker.setForeground(worker.createForegroundInfo(progress, if (title.isBlank()) "" else title))
                    }

                    var sequence = firstSequence
                    // The map's init section is no media segment, so it takes no sequence number
                    if (initSegmentUrl != null) {
                        downloadSegment(initSegmentUrl, sequence)
                    }
                    // Segments take consecutive sequence numbers starting from the first one, in
                    // the same order as the playlist.
                    for (segmentUrl in segmentUrls) {
                        downloadSegment(segmentUrl, sequence)
                        sequence++
                    }
                    out.flush()
                }
            }
            if (written == null) throw IllegalStateException("openOutputStream failed")
            // Clearing is_pending publishes the entry; this happens only after the stream is
            // closed and before the record is marked completed.
            if (Build.VERSION.SDK_INT >= 29) {
                val done = ContentValues()
                done.put("is_pending", 0)
                context.contentResolver.update(outputUri, done, null, null)
            }
            repo.loadTrack(trackId)?.let { repo.saveTrack(it.copy(status = "completed", progress = 100)) }
            return ListenableWorker.Result.success()
        } catch (e: CancellationException) {
            Log.i("ExportAudioWorker", "Export cancelled trackId=" + trackId)
            // Errors from deleting are swallowed, so the record still receives its final status.
            runCatching { context.contentResolver.delete(outputUri, null, null) }
            repo.loadTrack(trackId)?.let { repo.saveTrack(it.copy(status = "cancelled")) }
            return ListenableWorker.Result.failure(workDataOf("error" to "cancelled"))
        } catch (e: Throwable) {
            Log.e("ExportAudioWorker", "Export failed trackId=" + trackId + " url=" + m3u8Url, e)
            runCatching { context.contentResolver.delete(outputUri, null, null) }
            repo.loadTrack(trackId)?.let { repo.saveTrack(it.copy(status = "failed")) }
            val message = (e.message ?: e.javaClass.simpleName).take(300)
            return ListenableWorker.Result.failure(workDataOf("error" to message))
        }
    }

    /**
     * Two URLs share an origin only when scheme, host and port all match, and a null URL never
     * does; e.g. https on the default port matches the same host given with port 443, since
     * HttpUrl reports the default port.
     */
    private fun sharesOrigin(url: HttpUrl?, base: HttpUrl): Boolean =
        url != null && url.scheme == base.scheme && url.host == base.host && url.port == base.port
}

/** Thrown between segments when the worker has been stopped; ends the export as "cancelled". */
private class CancelledException : CancellationException("cancelled")
