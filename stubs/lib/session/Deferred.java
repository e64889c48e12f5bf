// Stand-in: androidx.media3.session.MediaSession.ControllerCb (package-private); R8 merged its one-int callbacks into complete.
package session;

import android.os.RemoteException;

public interface Deferred {
    void complete(int sequence) throws RemoteException;
}
