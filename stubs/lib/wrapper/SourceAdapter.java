// Stand-in: the unidentified wrapper SwitchDispatcher.apply builds around a SourceFactory.
package wrapper;

import common.SourceFactory;

public final class SourceAdapter {
    public final SourceFactory factory;

    public SourceAdapter(SourceFactory factory) {
        this.factory = factory;
    }
}
