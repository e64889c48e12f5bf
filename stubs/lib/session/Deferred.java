// Stand-in: androidx.media3.session.MediaSession.ControllerCb (package-private); its one-int callbacks arrive as complete.
package session;

import android.os.RemoteException;

public interface Deferred {
    void complete(int sequence) throws RemoteException;
}
