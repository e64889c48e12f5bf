// View binding of activity_playlist_detail (PlaylistDetailActivity); editButton is btnEditTracks under the helpers' name.
package b8;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.selvemex.ting.R;

/**
 * Holds the views of activity_playlist_detail; bind fails on the first view it cannot find, so a
 * built binding has no null view field.
 */
public final class PlaylistDetailBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MaterialButton btnEditTracks;
    /**
     * Refers to the same MaterialButton as btnEditTracks, because the constructor assigns one
     * argument to both fields.
     */
    public final MaterialButton editButton;
    public final MaterialButton btnFav;
    public final MaterialButton btnPlayAll;
    public final TextView errorText;
    public final TextView meta;
    public final ProgressBar progress;
    public final RecyclerView recyclerTracks;
    public final TextView title;
    public final MaterialToolbar toolbar;
    public final TextView tvFavLabel;

    /**
     * Private, so instances come only from bind after every lookup has succeeded.
     */
    private PlaylistDetailBinding(ConstraintLayout root, MaterialButton btnEditTracks, MaterialButton btnFav,
            MaterialButton btnPlayAll, TextView errorText, TextView meta, ProgressBar progress,
            RecyclerView recyclerTracks, TextView title, MaterialToolbar toolbar, TextView tvFavLabel) {
        this.root = root;
        this.btnEditTracks = btnEditTracks;
        this.editButton = btnEditTracks;
        this.btnFav = btnFav;
        this.btnPlayAll = btnPlayAll;
        this.errorText = errorText;
        this.meta = meta;
        this.progress = progress;
        this.recyclerTracks = recyclerTracks;
        this.title = title;
        this.toolbar = toolbar;
        this.tvFavLabel = tvFavLabel;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflated with no parent and not attached, so the caller must install getRoot() itself, e.g.
     * as the activity's content view.
     */
    public static PlaylistDetailBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_playlist_detail, null, false));
    }

    /**
     * rootView must be the layout's ConstraintLayout root, otherwise the cast in the final
     * constructor call throws ClassCastException.
     */
    public static PlaylistDetailBinding bind(View rootView) {
        // id is set before each lookup, so after a break it still names the view that was missing.
        int id;
        // Labeled block: every null lookup breaks out to the throw below instead of nesting one if
        // per view.
        missingId:
        {
            id = R.id.btnEditTracks;
            MaterialButton btnEditTracks = ViewBindings.findChildViewById(rootView, id);
            if (btnEditTracks == null) break missingId;
            id = R.id.btnFav;
            MaterialButton btnFav = ViewBindings.findChildViewById(rootView, id);
            if (btnFav == null) break missingId;
            id = R.id.btnPlayAll;
            MaterialButton btnPlayAll = ViewBindings.findChildViewById(rootView, id);
            if (btnPlayAll == null) break missingId;
            id = R.id.errorText;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) break missingId;
            id = R.id.meta;
            TextView meta = ViewBindings.findChildViewById(rootView, id);
            if (meta == null) break missingId;
            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) break missingId;
            id = R.id.recyclerTracks;
            RecyclerView recyclerTracks = ViewBindings.findChildViewById(rootView, id);
            if (recyclerTracks == null) break missingId;
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) break missingId;
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) break missingId;
            id = R.id.tvFavLabel;
            TextView tvFavLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvFavLabel == null) break missingId;
            // Reached only when all ten lookups found their views; btnEditTracks is passed once
            // and fills both editButton and btnEditTracks.
            return new PlaylistDetailBinding((ConstraintLayout) rootView, btnEditTracks, btnFav, btnPlayAll, errorText,
                    meta, progress, recyclerTracks, title, toolbar, tvFavLabel);
        }
        // E.g. a layout without tvFavLabel ends here with id still holding R.id.tvFavLabel, and
        // the message carries that id's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
