// Adapter: kotlinx.coroutines.CancellableContinuation (CancellableContinuationImpl is internal) under the obfuscated name the flow copies use.
package b9;

public interface g_2<T> extends kotlinx.coroutines.CancellableContinuation<T> {
}
