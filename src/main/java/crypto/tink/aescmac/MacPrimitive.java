// Adapter: com.google.crypto.tink.mac.ChunkedMac under the name the Tink copy uses.
package crypto.tink.aescmac;

import com.google.crypto.tink.mac.ChunkedMac;

/**
 * Adds nothing to ChunkedMac; any ChunkedMac code can use it.
 */
public interface MacPrimitive extends ChunkedMac {
}
