// Adapter: media3 Subtitle under the name the code uses (b = getNextEventTimeIndex, e = getEventTime, m = getEventTimeCount, k = getCues).
package m3

import androidx.media3.common.text.Cue
import androidx.media3.extractor.text.Subtitle

interface d_2 : Subtitle {
    fun b(timeUs: Long): Int

    fun e(index: Int): Long

    fun m(): Int

    fun k(timeUs: Long): List<Any?>

    override fun getNextEventTimeIndex(timeUs: Long): Int = b(timeUs)

    override fun getEventTime(index: Int): Long = e(index)

    override fun getEventTimeCount(): Int = m()

    @Suppress("UNCHECKED_CAST")
    override fun getCues(timeUs: Long): List<Cue> = k(timeUs) as List<Cue>
}
