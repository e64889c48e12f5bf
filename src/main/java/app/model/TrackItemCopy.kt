// Kotlin's copy(...) for the Java record TrackItem, with the name the album screen calls it by.
package app.model

/**
 * Only the cover can change. The other fields are passed on by position in TrackItem's
 * constructor.
 */
fun TrackItem.copy(coverUrl: String = cover): TrackItem = TrackItem(id, durationSec, hits, accessTj, title, artist, coverUrl)
