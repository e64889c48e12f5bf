// Adapter: kotlinx.coroutines.channels.ReceiveChannel under the obfuscated name the flow copies use.
package d9;

public interface t_2<E> extends kotlinx.coroutines.channels.ReceiveChannel<E> {
}
