// Stand-in: androidx.media3.session.ConnectionState.InProcessBinder (private): a Binder carrying the state within one process.
package session;

import android.os.Binder;

public final class InProcessBinder extends Binder {
    public final ConnectionState state;

    public InProcessBinder(ConnectionState state) {
        this.state = state;
    }
}
