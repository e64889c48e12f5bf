// The named-argument forms the Kotlin screens build history entries with; they hand on to PlayHistoryItem's constructor.
package app.playback

/**
 * The fields not named here are passed as 0.
 */
fun PlayHistoryItem(type: String, contentId: Int, title: String, artist: String, artworkUrl: String, trackId: Int) =
    PlayHistoryItem(type, contentId, title, artist, artworkUrl, 0, 0, 0, 0L, trackId, 0L)

/**
 * The constructor takes uploader before cover, which is the reverse of this function's parameter
 * order.
 */
fun PlayHistoryItem(kind: String, id: Int, name: String, cover: String, uploader: String, durationSec: Int, hits: Int,
    accessTj: Int, ref_id: Int) = PlayHistoryItem(kind, id, name, uploader, cover, durationSec, hits, accessTj, 0L, ref_id, 0L)
