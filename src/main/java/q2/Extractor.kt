// Adapter: media3 ExtractorOutput (n_2) and TrackOutput (d0_2) under the obfuscated names the code uses.
package q2

typealias n_2 = androidx.media3.extractor.ExtractorOutput

typealias d0_2 = androidx.media3.extractor.TrackOutput
