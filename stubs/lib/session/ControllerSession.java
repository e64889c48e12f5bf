// Stand-in for androidx.media3.session.MediaControllerImplBase (package-private): the members the controller tasks use.
package session;

import androidx.media3.common.Player;
import androidx.media3.session.CommandButton;
import androidx.media3.session.SessionCommands;
import androidx.media3.session.SessionResult;

import com.google.common.collect.ImmutableList;

import java.util.List;

public class ControllerSession {
    public final PlayerState owner;
    public List<CommandButton> customLayout = ImmutableList.of();
    public SessionCommands sessionCommands = SessionCommands.EMPTY;
    public Player.Commands playerCommands = Player.Commands.EMPTY;
    public int lastResultSequence = -1;
    public SessionResult lastResult;

    public ControllerSession(PlayerState owner) {
        this.owner = owner;
    }

    public boolean isConnected() {
        return owner.controller.isConnected();
    }

    /** Records the result of the command with the given sequence number. */
    public void sendControllerResult(int sequence, SessionResult result) {
        this.lastResultSequence = sequence;
        this.lastResult = result;
    }
}
