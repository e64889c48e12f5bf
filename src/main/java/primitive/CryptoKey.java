// Adapter: com.google.crypto.tink.Key under the name the Tink copy uses.
package primitive;

import com.google.crypto.tink.Key;

/**
 * Subclasses are Tink Keys, so they pass wherever Tink expects a Key.
 */
public abstract class CryptoKey extends Key {
}
