// Adapter: the name the code uses for androidx.core.view.accessibility.AccessibilityViewCommand (R8 dropped the arguments parameter).
package accessibility;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public interface ViewCommand extends AccessibilityViewCommand {
    boolean perform(View view);

    @Override
    default boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        return perform(view);
    }
}
