// Adapter: com.google.android.material.bottomsheet.BottomSheetDialog under the name the player's queue sheet uses.
package bottomsheet;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class SheetDialog extends BottomSheetDialog {
    public SheetDialog(Context context, int theme) {
        super(context, theme);
    }
}
