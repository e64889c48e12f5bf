// Stand-in for the package-private members of androidx.media3.session.MediaController (applicationHandler, listener).
package session;

import android.os.Handler;

import androidx.media3.session.MediaController;

public class PlayerState {
    public final MediaController controller;
    public final Handler applicationHandler;
    public final SessionCallback callback;

    public PlayerState(MediaController controller, MediaController.Listener listener) {
        this.controller = controller;
        this.applicationHandler = new Handler(controller.getApplicationLooper());
        this.callback = new SessionCallback(controller, listener);
    }
}
