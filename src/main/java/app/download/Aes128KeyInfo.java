/*
 * Pairs the URL of a key with an initialization vector as an immutable value, with equality,
 * hashing and a readable string.
 */
package app.download;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.HttpUrl;

public final class Aes128KeyInfo {
    public final HttpUrl keyUrl;
    public final byte[] iv;

    public Aes128KeyInfo(HttpUrl keyUrl, byte[] iv) {
        this.keyUrl = keyUrl;
        this.iv = iv;
    }

    public final boolean equals(Object obj) {
        // The same reference returns true at once; otherwise both the key URL and the iv must
        // match through Intrinsics.areEqual.
        if (this != obj) {
            if (!(obj instanceof Aes128KeyInfo)) {
                return false;
            }
            Aes128KeyInfo aes128KeyInfo = (Aes128KeyInfo) obj;
            if (!Intrinsics.areEqual(this.keyUrl, aes128KeyInfo.keyUrl)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.iv, aes128KeyInfo.iv)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // HttpUrl hashes its url string.
        int hashCode = this.keyUrl.hashCode() * 31;
        byte[] ivBytes = this.iv;
        // A null iv adds 0, so the hash is then just the URL hash times 31.
        return hashCode + (ivBytes == null ? 0 : Arrays.hashCode(ivBytes));
    }

    public final String toString() {
        // Arrays.toString prints the byte values, such as [1, 2], rather than the array's
        // identity.
        String arrays = Arrays.toString(this.iv);
        return "Aes128KeyInfo(keyUrl=" + this.keyUrl + ", iv=" + arrays + ")";
    }
}
