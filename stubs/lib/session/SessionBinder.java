// Stand-in: androidx.media3.session.IMediaSession (package-private AIDL interface).
package session;

import android.os.IInterface;

public interface SessionBinder extends IInterface {
}
