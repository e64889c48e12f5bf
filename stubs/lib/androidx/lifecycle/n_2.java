package androidx.lifecycle;

/** Stand-in for a Lifecycle under the name coil's request code uses: T removes an observer. */
public final class n_2 {
    private final Lifecycle lifecycle;

    public n_2(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    public void T(LifecycleObserver observer) {
        lifecycle.removeObserver(observer);
    }
}
