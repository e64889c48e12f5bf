// Adapter: coil's image loader (RealImageLoader is internal; its public type ImageLoader) under the obfuscated name the code uses.
package j5

typealias h_2 = coil.ImageLoader
