package androidx.lifecycle;

/** Stand-in for a lifecycle observer under the name coil's request code uses. */
public interface t_2 extends LifecycleObserver {
}
