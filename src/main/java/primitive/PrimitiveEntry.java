// Adapter: com.google.crypto.tink.PrimitiveSet.Entry (the Tink copy reads getPrimitive() as a field).
package primitive;

import com.google.crypto.tink.PrimitiveSet;

public final class PrimitiveEntry {
    public final PrimitiveSet.Entry<?> entry;
    public final Object primitive;

    public PrimitiveEntry(PrimitiveSet.Entry<?> entry) {
        this.entry = entry;
        // The primitive is read once, here; later reads use this field.
        this.primitive = entry.getPrimitive();
    }
}
