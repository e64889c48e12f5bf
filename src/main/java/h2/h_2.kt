// Adapter: the comparator lambdas R8 merged into one class with a kind; kind 14 orders WebVTT cues by start time (WebvttSubtitle.getCues).
package h2

import androidx.media3.extractor.text.webvtt.WebvttCueInfo

class h_2(private val kind: Int) : Comparator<Any?> {
    override fun compare(first: Any?, second: Any?): Int = when (kind) {
        14 -> (first as WebvttCueInfo).startTimeUs.compareTo((second as WebvttCueInfo).startTimeUs)
        else -> throw IllegalStateException("comparator kind $kind")
    }
}
