// ViewBinding shared by activity_my_playlists, activity_play_history and activity_my_cache (same ids: toolbar, recycler, progress, emptyText).
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.selvemex.ting.R;

/**
 * bind looks views up by id alone. Any layout whose root is a LinearLayout and which holds these
 * four ids binds here, whichever screen inflated it.
 */
public final class MyPlaylistsBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView emptyText;
    public final ProgressBar progress;
    public final RecyclerView recycler;
    public final MaterialToolbar toolbar;

    private MyPlaylistsBinding(LinearLayout root, TextView emptyText, ProgressBar progress, RecyclerView recycler,
            MaterialToolbar toolbar) {
        this.root = root;
        this.emptyText = emptyText;
        this.progress = progress;
        this.recycler = recycler;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /** Inflates activity_my_playlists; the other two layouts are inflated by their activities and passed to bind. */
    public static MyPlaylistsBinding inflate(LayoutInflater inflater) {
        // Always activity_my_playlists; a screen using another layout must inflate it itself and
        // call bind.
        return bind(inflater.inflate(R.layout.activity_my_playlists, null, false));
    }

    /**
     * Looks up emptyText, progress, recycler and toolbar in that order. id tracks the lookup in
     * progress, so a layout missing both emptyText and toolbar reports emptyText.
     */
    public static MyPlaylistsBinding bind(View rootView) {
        int id = R.id.emptyText;
        TextView emptyText = ViewBindings.findChildViewById(rootView, id);
        if (emptyText != null) {
            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress != null) {
                id = R.id.recycler;
                RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
                if (recycler != null) {
                    id = R.id.toolbar;
                    MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                    if (toolbar != null) {
                        // Every layout passed here needs a LinearLayout root, or this cast throws
                        // ClassCastException.
                        return new MyPlaylistsBinding((LinearLayout) rootView, emptyText, progress, recycler, toolbar);
                    }
                }
            }
        }
        // Reached on the first null lookup; the message carries that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
