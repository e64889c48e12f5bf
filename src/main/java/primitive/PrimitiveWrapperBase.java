// Adapter: com.google.crypto.tink.PrimitiveWrapper with the method names the Tink copy uses; the real methods hand on to them.
package primitive;

import com.google.crypto.tink.PrimitiveSet;
import com.google.crypto.tink.PrimitiveWrapper;

import java.security.GeneralSecurityException;

import support.PrimitiveSetView;

/**
 * Lets an implementation supply three methods under its own names while the default methods meet
 * Tink's PrimitiveWrapper. Tink's wrap first wraps the PrimitiveSet in a PrimitiveSetView, and
 * both class getters return the raw Class through an unchecked cast.
 */
public interface PrimitiveWrapperBase extends PrimitiveWrapper<Object, Object> {
    Class getPrimitiveType();

    Object wrap(PrimitiveSetView primitiveSet) throws GeneralSecurityException;

    Class getInputPrimitiveType();

    @Override
    default Object wrap(PrimitiveSet<Object> primitiveSet) throws GeneralSecurityException {
        return wrap(new PrimitiveSetView(primitiveSet));
    }

    @SuppressWarnings("unchecked")
    @Override
    default Class<Object> getPrimitiveClass() {
        return getPrimitiveType();
    }

    @SuppressWarnings("unchecked")
    @Override
    default Class<Object> getInputPrimitiveClass() {
        return getInputPrimitiveType();
    }
}
