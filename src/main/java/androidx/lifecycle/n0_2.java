package androidx.lifecycle;

/** Adapter: LifecycleOwner.lifecycleScope under the obfuscated name the code calls it by. */
public final class n0_2 {
    private n0_2() {
    }

    public static LifecycleCoroutineScope b(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }
}
