// Adapter: androidx.media3.common.util.ListenerSet.Event under the name the media3 copy uses.
package common;

import androidx.media3.common.util.ListenerSet;

/**
 * Lets code written against this name be passed wherever ListenerSet takes an Event.
 */
public interface ListenerEvent extends ListenerSet.Event<Object> {
    @Override
    void invoke(Object listener);
}
