package app.download;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import net.HttpRequestBody;

/**
 * The IV is nullable; keyUrl is required by hashCode.
 */
public final class Aes128KeyInfo {
    public final HttpRequestBody keyUrl;
    public final byte[] iv;

    public Aes128KeyInfo(HttpRequestBody keyUrl, byte[] iv) {
        this.keyUrl = keyUrl;
        this.iv = iv;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof Aes128KeyInfo)) {
                return false;
            }
            Aes128KeyInfo aes128KeyInfo = (Aes128KeyInfo) obj;
            if (!Intrinsics.areEqual(this.keyUrl, aes128KeyInfo.keyUrl)) {
                return false;
            }
            // Compares array references, not contents, so two instances with equal IV bytes in
            // separate arrays are unequal while hashCode treats them alike.
            if (!Intrinsics.areEqual(this.iv, aes128KeyInfo.iv)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Hashes the key's url string, not the request object itself.
        int hashCode = this.keyUrl.url.hashCode() * 31;
        byte[] ivBytes = this.iv;
        return hashCode + (ivBytes == null ? 0 : Arrays.hashCode(ivBytes));
    }

    public final String toString() {
        String arrays = Arrays.toString(this.iv);
        return "Aes128KeyInfo(keyUrl=" + this.keyUrl + ", iv=" + arrays + ")";
    }
}
