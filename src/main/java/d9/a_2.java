// Adapter: kotlinx.coroutines.channels.ChannelIterator under the obfuscated name the flow copies use.
package d9;

public interface a_2<E> extends kotlinx.coroutines.channels.ChannelIterator<E> {
}
