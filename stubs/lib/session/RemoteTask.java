// Stand-in: androidx.media3.session.MediaSessionImpl.RemoteControllerTask (package-private).
package session;

import android.os.RemoteException;

public interface RemoteTask {
    void run(Deferred callback, int sequence) throws RemoteException;
}
