// Adapter: kotlinx.coroutines.DisposableHandle under the obfuscated name and member (d = dispose) the flow copies use.
package app.flow;

public interface f0_2 extends kotlinx.coroutines.DisposableHandle {
    void d();

    @Override
    default void dispose() {
        d();
    }
}
