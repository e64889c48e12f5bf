// Adapter: media3 SectionPayloadReader (y_2: a = init, c = consume) and TsPayloadReader.TrackIdGenerator (c0_2) under the obfuscated names the code uses.
package v3

import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.TimestampAdjuster
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.ts.SectionPayloadReader
import androidx.media3.extractor.ts.TsPayloadReader

typealias c0_2 = TsPayloadReader.TrackIdGenerator

interface y_2 : SectionPayloadReader {
    fun a(timestampAdjuster: TimestampAdjuster, output: ExtractorOutput, idGenerator: TsPayloadReader.TrackIdGenerator)

    fun c(data: ParsableByteArray)

    override fun init(timestampAdjuster: TimestampAdjuster, extractorOutput: ExtractorOutput,
            idGenerator: TsPayloadReader.TrackIdGenerator) = a(timestampAdjuster, extractorOutput, idGenerator)

    override fun consume(sectionData: ParsableByteArray) = c(sectionData)
}
