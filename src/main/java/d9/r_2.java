// Adapter: kotlinx.coroutines.channels.ProducerScope under the obfuscated name the flow copies use.
package d9;

public interface r_2<E> extends kotlinx.coroutines.channels.ProducerScope<E> {
}
