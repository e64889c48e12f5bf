// Adapter: com.google.crypto.tink.internal.ProtoKeySerialization as the Tink copy reads it (it reads the getters as fields).
package serialization;

import com.google.crypto.tink.internal.ProtoKeySerialization;

/**
 * Reads each getter of the serialization once, in the constructor, and keeps the results as public
 * fields, so callers read fields instead of calling getters.
 */
public final class ProtoKeySerializationView {
    public final ProtoKeySerialization serialization;
    /**
     * These fields are typed Object, so readers cast them to the getter's type.
     */
    public final Object typeUrl;
    public final Object value;
    public final Object outputPrefixType;
    public final Object idRequirement;

    public ProtoKeySerializationView(ProtoKeySerialization serialization) {
        this.serialization = serialization;
        this.typeUrl = serialization.getTypeUrl();
        this.value = serialization.getValue();
        this.outputPrefixType = serialization.getOutputPrefixType();
        this.idRequirement = serialization.getIdRequirementOrNull();
    }
}
