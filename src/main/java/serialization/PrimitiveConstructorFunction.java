// Adapter: com.google.crypto.tink.internal.PrimitiveConstructor.PrimitiveConstructionFunction under the name the Tink copy uses.
package serialization;

import com.google.crypto.tink.internal.PrimitiveConstructor;

import primitive.CryptoKey;

/**
 * Takes a CryptoKey and yields the primitive as a plain Object.
 */
public interface PrimitiveConstructorFunction extends PrimitiveConstructor.PrimitiveConstructionFunction<CryptoKey, Object> {
}
