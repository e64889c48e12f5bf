/*
 * Passes a lateinit property's name to the Kotlin runtime, which throws
 * UninitializedPropertyAccessException naming that property.
 */
package checks;

import kotlin.jvm.internal.Intrinsics;

/** Adapter: the lateinit check of kotlin.jvm.internal.Intrinsics. */
public final class PropertyChecks {
    private PropertyChecks() {
    }

    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
