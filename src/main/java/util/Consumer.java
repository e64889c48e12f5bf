// Adapter: the name the code uses for androidx.media3.common.util.Consumer.
package util;

public interface Consumer extends androidx.media3.common.util.Consumer<Object> {
}
