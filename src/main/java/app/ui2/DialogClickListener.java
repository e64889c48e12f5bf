/*
 * Dialog button handler bound to an activity. Kind 0 clears play history; any other kind leaves a
 * playlist detail screen. The pressed button index is ignored.
 */
package app.ui2;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;
import app.databinding.MyPlaylistsBinding;
import app.playback.PlayHistoryStore;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.snackbar.Snackbar;

import com.selvemex.ting.appnew.ui.PlayHistoryActivity;
import com.selvemex.ting.appnew.ui.PlaylistDetailActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final AppCompatActivity host;

    public DialogClickListener(AppCompatActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int kind = this.kind;
        AppCompatActivity host = this.host;
        switch (kind) {
            case 0:
                PlayHistoryActivity this$0 = (PlayHistoryActivity) host;
                int i = PlayHistoryActivity.UNSET_INDEX;
                // The store is read lazily from the activity. Removing its history key and
                // applying deletes the saved history without blocking the UI thread.
                PlayHistoryStore store = (PlayHistoryStore) this$0.historyStore.getValue();
                store.historyPrefs.edit().remove(store.historyKey()).apply();
                // The list is refreshed after the removal so it shows the empty history, then a
                // Snackbar confirms.
                this$0.refresh();
                MyPlaylistsBinding binding = this$0.binding;
                if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                Snackbar.make(binding.root, "已清空历史记录", Snackbar.LENGTH_SHORT).show();
                break;
            default:
                PlaylistDetailActivity this$02 = (PlaylistDetailActivity) host;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                int j = PlaylistDetailActivity.UNSET_INDEX;
                // Editing is finished with true before finish(), so that work runs while the
                // activity is still alive.
                this$02.finishEditing(true);
                this$02.finish();
                break;
        }
    }
}
