// Adapter: media3 Format (r_2) and Format.Builder (q_2) under the obfuscated names the code uses.
package p1

typealias q_2 = androidx.media3.common.Format.Builder

typealias r_2 = androidx.media3.common.Format
