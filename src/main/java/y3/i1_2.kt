// Adapter: Tink's SecretBytes under the obfuscated name the code uses.
package y3

typealias i1_2 = com.google.crypto.tink.util.SecretBytes
