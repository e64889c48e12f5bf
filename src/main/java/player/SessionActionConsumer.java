/*
 * Holds an int and two objects whose meaning depends on the constructor used, so one class serves
 * three jobs. With two PositionInfo values it is a listener event for a position discontinuity.
 * With a legacy stub and a media description it adds one queue item for a controller, and with a
 * session command and bundle it runs a custom command for a connected controller. code is the
 * discontinuity reason in the first case and is passed on with the result in the other two.
 */
package player;

import android.os.Bundle;
import android.os.Looper;
import androidx.media3.session.legacy.MediaDescriptionCompat;
import android.text.TextUtils;

import collect.ImmutableItemList;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.Player.PositionInfo;
import concurrent.CallbackRunnable;
import concurrent.DirectExecutor;
import concurrent.PendingResult;
import concurrent.ResultFuture;
import handlers.AddQueueItemCallback;
import session.ControllerCommand;
import androidx.media3.session.MediaSession.ControllerInfo;
import session.ControllerSession;
import session.LegacyConversions;
import session.LegacySessionStub;
import session.PlayerState;
import androidx.media3.session.SessionCommand;
import tasks.ControllerResultTask;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.Log;

public final class SessionActionConsumer implements ListenerSet.Event, ControllerCommand {
    public final int code;
    public final Object first;
    public final Object second;

    public SessionActionConsumer(LegacySessionStub stub, MediaDescriptionCompat description, int code) {
        this.first = stub;
        this.second = description;
        this.code = code;
    }

    @Override
    public void invoke(Object obj) {
        PositionInfo oldPosition = (PositionInfo) this.first;
        PositionInfo newPosition = (PositionInfo) this.second;
        Player.Listener listener = (Player.Listener) obj;
        int i = this.code;
        // The single-argument and the three-argument discontinuity callbacks are both called, in
        // that order, with code as the reason.
        listener.onPositionDiscontinuity(i);
        listener.onPositionDiscontinuity(oldPosition, newPosition, i);
    }

    public void handle(ControllerInfo controller) {
        LegacySessionStub stub = (LegacySessionStub) this.first;
        MediaDescriptionCompat description = (MediaDescriptionCompat) this.second;
        // An item without a media ID can't be resolved, so the request is dropped after a warning.
        if (TextUtils.isEmpty(description.getMediaId())) {
            Log.w("MediaSessionLegacyStub", "onAddQueueItem(): Media ID shouldn't be empty");
            return;
        }
        MediaItem mediaItem = LegacyConversions.toMediaItem(description);
        // The session resolves the single item asynchronously; when the future completes,
        // AddQueueItemCallback receives the outcome along with the stub, the controller and code.
        ResultFuture future = stub.sessionImpl.onAddMediaItems(controller, ImmutableItemList.of(mediaItem));
        AddQueueItemCallback callback = new AddQueueItemCallback(stub, controller, this.code);
        future.addListener(new CallbackRunnable(future, 0, callback), DirectExecutor.INSTANCE);
    }

    public SessionActionConsumer(SessionCommand request, int code, Bundle result) {
        this.first = request;
        this.code = code;
        this.second = result;
    }

    @Override // ControllerCommand
    public void execute(ControllerSession controllerSession) {
        SessionCommand command = (SessionCommand) this.first;
        Bundle bundle = (Bundle) this.second;
        PlayerState playerState = controllerSession.owner;
        // Disconnected controllers are skipped before the thread check.
        if (!controllerSession.isConnected()) {
            return;
        }
        playerState.getClass();
        // The custom command must be handled on the looper of the player's application handler.
        Assertions.checkState(Looper.myLooper() == playerState.applicationHandler.getLooper());
        PendingResult result = playerState.callback.onCustomCommand(playerState, command, bundle);
        // The callback's pending result goes to ControllerResultTask together with code, and the
        // task is registered on DirectExecutor.INSTANCE.
        ControllerResultTask task = new ControllerResultTask(controllerSession, result, this.code, 4);
        result.addListener(task, DirectExecutor.INSTANCE);
    }

    public SessionActionConsumer(int code, PositionInfo first, PositionInfo second) {
        this.code = code;
        this.first = first;
        this.second = second;
    }
}
