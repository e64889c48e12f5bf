// Stand-in for CommandButton.copyWithUnavailableButtonsDisabled (package-private in media3-session).
package session;

import androidx.media3.common.Player;
import androidx.media3.session.CommandButton;
import androidx.media3.session.SessionCommands;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class ButtonLayouts {
    private ButtonLayouts() {
    }

    public static List<CommandButton> withAvailability(List<CommandButton> buttons, SessionCommands sessionCommands, Player.Commands playerCommands) {
        ImmutableList.Builder<CommandButton> result = ImmutableList.builder();
        for (CommandButton button : buttons) {
            boolean available = (button.sessionCommand != null && sessionCommands.contains(button.sessionCommand))
                    || (button.playerCommand != Player.COMMAND_INVALID && playerCommands.contains(button.playerCommand));
            // media3 keeps available buttons unchanged and only copies unavailable ones as
            // disabled; here isEnabled follows availability, so an available but disabled button
            // comes back enabled.
            if (button.isEnabled == available) {
                result.add(button);
                continue;
            }
            CommandButton.Builder copy = new CommandButton.Builder(button.icon);
            if (button.sessionCommand != null) {
                copy.setSessionCommand(button.sessionCommand);
            } else if (button.playerCommand != Player.COMMAND_INVALID) {
                copy.setPlayerCommand(button.playerCommand);
            }
            if (button.iconResId != 0) {
                copy.setCustomIconResId(button.iconResId);
            }
            if (button.iconUri != null) {
                copy.setIconUri(button.iconUri);
            }
            result.add(copy.setDisplayName(button.displayName).setExtras(button.extras)
                    .setSlots(button.slots.toArray()).setEnabled(available).build());
        }
        return result.build();
    }
}
