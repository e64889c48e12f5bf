/*
 * Wraps an int and a target object so one class can serve as a listener event, a command for a
 * connected controller, and a view action. As an event, target is read as a MediaItem and index as
 * the transition reason. As a controller command, target is a list of buttons that becomes the
 * controller's custom layout. As a view action, target is a side sheet behavior moved to state
 * index.
 */
package player;

import android.os.Looper;
import android.view.View;

import accessibility.ViewCommand;

import com.google.android.material.sidesheet.SideSheetBehavior;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import concurrent.DirectExecutor;
import concurrent.PendingResult;
import session.ButtonLayouts;
import session.ControllerCommand;
import session.ControllerSession;
import session.PlayerState;
import session.SessionCallback;
import tasks.ControllerResultTask;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.ListenerSet;

import java.util.List;
import java.util.Objects;

public final class PlaybackUpdateHandler implements ListenerSet.Event, ControllerCommand, ViewCommand {
    public final int index;
    public final Object target;

    public PlaybackUpdateHandler(int index, List list) {
        this.target = list;
        this.index = index;
    }

    @Override
    public void invoke(Object obj) {
        MediaItem mediaItem = (MediaItem) this.target;
        int i = this.index;
        ((Player.Listener) obj).onMediaItemTransition(mediaItem, i);
    }

    @Override
    public void execute(ControllerSession controllerSession) {
        PlayerState playerState = controllerSession.owner;
        List list = (List) this.target;
        // Disconnected controllers are ignored, leaving their layout unchanged.
        if (!controllerSession.isConnected()) {
            return;
        }
        List previousLayout = controllerSession.customLayout;
        // The layout is stored with each button's availability computed from the controller's
        // session and player commands; comparing it with the old layout decides whether
        // onCustomLayoutUpdated runs.
        controllerSession.customLayout = ButtonLayouts.withAvailability(list, controllerSession.sessionCommands, controllerSession.playerCommands);
        boolean equals = Objects.equals(controllerSession.customLayout, previousLayout);
        playerState.getClass();
        // Must run on the looper of the player's application handler; the check fails otherwise.
        Assertions.checkState(Looper.myLooper() == playerState.applicationHandler.getLooper());
        SessionCallback callback = playerState.callback;
        PendingResult result = callback.onSetCustomLayout(playerState, controllerSession.customLayout);
        if (!equals) {
            callback.onCustomLayoutUpdated();
        }
        // The pending result is handed to ControllerResultTask together with index, and the task
        // is registered on DirectExecutor.INSTANCE.
        ControllerResultTask task = new ControllerResultTask(controllerSession, result, this.index, 4);
        result.addListener(task, DirectExecutor.INSTANCE);
    }

    public PlaybackUpdateHandler(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public boolean perform(View view) {
        int i = this.index;
        ((SideSheetBehavior) this.target).setState(i);
        return true;
    }
}
