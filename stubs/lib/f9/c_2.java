// Stand-in for kotlinx-coroutines' AbstractSharedFlowSlot (internal): a = allocateLocked, b = freeLocked.
package f9;

public abstract class c_2 {
    public abstract boolean a(a_2 flow);

    public abstract kotlin.coroutines.Continuation[] b(a_2 flow);
}
