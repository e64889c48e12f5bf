// Stand-in for kotlinx-coroutines' internal AbstractSharedFlowKt.EMPTY_RESUMES (a) and NullSurrogateKt.NULL (b).
package f9;

public final class b_2 {
    public static final kotlin.coroutines.Continuation[] a = kotlinx.coroutines.flow.internal.AbstractSharedFlowKt.EMPTY_RESUMES;
    public static final Object b = kotlinx.coroutines.flow.internal.NullSurrogateKt.NULL;

    private b_2() {
    }
}
