// Kotlin's copy(...) for the Java record CachedTrack, with the names ExportTrackCoroutine calls it by (status = state).
package app.download

/** A copy with localUri, state (named status) and progress replaced; each defaults to the current value. */
fun CachedTrack.copy(localUri: String? = this.localUri, status: String? = this.state, progress: Int = this.progress): CachedTrack =
    CachedTrack.`copy$default`(this, localUri, status, progress, 0)
