// Stand-in for androidx.media3.session.MediaController.Listener as the controller tasks call it, handing on to it.
package session;

import android.os.Bundle;

import androidx.media3.session.CommandButton;
import androidx.media3.session.MediaController;
import androidx.media3.session.SessionCommand;

import com.google.common.collect.ImmutableList;

import concurrent.PendingResult;

import java.util.List;

public class SessionCallback {
    public final MediaController controller;
    public final MediaController.Listener listener;
    private List<CommandButton> layout = ImmutableList.of();

    public SessionCallback(MediaController controller, MediaController.Listener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @SuppressWarnings({"unchecked", "deprecation"})
    public PendingResult onSetCustomLayout(PlayerState playerState, List layout) {
        this.layout = layout;
        return new PendingResult(listener.onSetCustomLayout(controller, layout));
    }

    @SuppressWarnings("deprecation")
    public void onCustomLayoutUpdated() {
        listener.onCustomLayoutChanged(controller, layout);
    }

    public PendingResult onCustomCommand(PlayerState playerState, SessionCommand command, Bundle args) {
        return new PendingResult(listener.onCustomCommand(controller, command, args));
    }
}
