// Adapter: com.google.crypto.tink.Parameters; wraps the real Tink parameters object and hands on to it.
package key;

import com.google.crypto.tink.Parameters;

/**
 * Parameters that hand hasIdRequirement, equals, hashCode and toString to the wrapped Tink
 * parameters object.
 */
public abstract class KeyParameters extends Parameters {
    public final Parameters tinkParameters;

    protected KeyParameters(Parameters tinkParameters) {
        this.tinkParameters = tinkParameters;
    }

    @Override
    public boolean hasIdRequirement() {
        return tinkParameters.hasIdRequirement();
    }

    /**
     * Two instances are equal when their wrapped parameters are equal, even across different
     * subclasses. hashCode reads the same wrapped object, so equals and hashCode stay consistent.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof KeyParameters && tinkParameters.equals(((KeyParameters) o).tinkParameters);
    }

    @Override
    public int hashCode() {
        return tinkParameters.hashCode();
    }

    @Override
    public String toString() {
        return tinkParameters.toString();
    }
}
