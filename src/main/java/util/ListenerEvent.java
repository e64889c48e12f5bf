// Adapter: the name the code uses for androidx.media3.common.util.ListenerSet.Event.
package util;

import androidx.media3.common.util.ListenerSet;

public interface ListenerEvent extends ListenerSet.Event<Object> {
}
