// Adapter: the name the code uses for androidx.core.view.accessibility.AccessibilityViewCommand, in the one-argument form the code implements (the command arguments are not read).
package accessibility;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public interface ViewCommand extends AccessibilityViewCommand {
    boolean perform(View view);

    /**
     * Implementers override only perform(View). The framework's two-argument call lands here and
     * passes that method's return value on.
     */
    @Override
    default boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        return perform(view);
    }
}
