// Adapter: media3 WebvttCueInfo under the obfuscated name the code uses.
package u3

typealias c_2 = androidx.media3.extractor.text.webvtt.WebvttCueInfo
