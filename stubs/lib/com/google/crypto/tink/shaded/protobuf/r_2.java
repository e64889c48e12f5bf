// Stand-in: the name the Tink copy uses for the shaded protobuf ExtensionRegistryLite.getEmptyRegistry() holder in Tink.
package com.google.crypto.tink.shaded.protobuf;

public final class r_2 {
    private r_2() {
    }

    public static ExtensionRegistryLite a() {
        return ExtensionRegistryLite.getEmptyRegistry();
    }
}
