// Adapter: androidx.media3.common.util.Consumer under the name the media3 copy uses.
package common;

import androidx.media3.common.util.Consumer;

/**
 * Lets code written against this name be used wherever media3 takes a Consumer.
 */
public interface ValueConsumer extends Consumer<Object> {
    @Override
    void accept(Object value);
}
