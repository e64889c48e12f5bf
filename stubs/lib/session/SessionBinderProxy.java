// Stand-in: androidx.media3.session.IMediaSession.Stub.Proxy (package-private): holds the remote binder.
package session;

import android.os.IBinder;

public final class SessionBinderProxy implements SessionBinder {
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
