// View binding of activity_album_detail (AlbumDetailActivity).
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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
 * Holds the root plus eleven child views of the album detail screen; every field is final and set
 * once in the private constructor.
 */
public final class AlbumDetailBinding implements ViewBinding {
    /**
     * Private; callers reach the root through getRoot, which ViewBinding requires.
     */
    private final ConstraintLayout rootView;
    public final MaterialButton btnPlayAll;
    public final MaterialButton btnSubscribe;
    public final ImageView ivCover;
    public final ProgressBar progress;
    public final RecyclerView recyclerTracks;
    public final MaterialToolbar toolbar;
    public final TextView tvBadge;
    public final TextView tvDescription;
    public final TextView tvError;
    public final TextView tvTitle;
    public final TextView tvTrackCount;

    /**
     * Private, so instances come only from bind, directly or through inflate, after every view has
     * been found non-null.
     */
    private AlbumDetailBinding(ConstraintLayout rootView, MaterialButton btnPlayAll, MaterialButton btnSubscribe,
            ImageView ivCover, ProgressBar progress, RecyclerView recyclerTracks, MaterialToolbar toolbar,
            TextView tvBadge, TextView tvDescription, TextView tvError, TextView tvTitle, TextView tvTrackCount) {
        this.rootView = rootView;
        this.btnPlayAll = btnPlayAll;
        this.btnSubscribe = btnSubscribe;
        this.ivCover = ivCover;
        this.progress = progress;
        this.recyclerTracks = recyclerTracks;
        this.toolbar = toolbar;
        this.tvBadge = tvBadge;
        this.tvDescription = tvDescription;
        this.tvError = tvError;
        this.tvTitle = tvTitle;
        this.tvTrackCount = tvTrackCount;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent and attachToParent false, so the returned root is detached and
     * the caller attaches it, for example with setContentView.
     */
    public static AlbumDetailBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_album_detail, null, false));
    }

    /**
     * Looks up the eleven ids in a fixed order and stops at the first missing one, so with both
     * ivCover and tvError absent the error names ivCover.
     */
    public static AlbumDetailBinding bind(View rootView) {
        int id;
        // Labelled block used as a forward jump: any break skips the return and lands on the throw
        // below.
        missingId:
        {
            // id is set before each lookup so the throw can name the view that failed;
            // findChildViewById searches below rootView at any depth but not rootView itself.
            id = R.id.btnPlayAll;
            MaterialButton btnPlayAll = ViewBindings.findChildViewById(rootView, id);
            if (btnPlayAll == null) break missingId;
            id = R.id.btnSubscribe;
            MaterialButton btnSubscribe = ViewBindings.findChildViewById(rootView, id);
            if (btnSubscribe == null) break missingId;
            id = R.id.ivCover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) break missingId;
            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) break missingId;
            id = R.id.recyclerTracks;
            RecyclerView recyclerTracks = ViewBindings.findChildViewById(rootView, id);
            if (recyclerTracks == null) break missingId;
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) break missingId;
            id = R.id.tvBadge;
            TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
            if (tvBadge == null) break missingId;
            id = R.id.tvDescription;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) break missingId;
            id = R.id.tvError;
            TextView tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) break missingId;
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            id = R.id.tvTrackCount;
            TextView tvTrackCount = ViewBindings.findChildViewById(rootView, id);
            if (tvTrackCount == null) break missingId;
            // The cast assumes the layout's root is a ConstraintLayout; another root type fails
            // here with ClassCastException instead of the missing-view message.
            return new AlbumDetailBinding((ConstraintLayout) rootView, btnPlayAll, btnSubscribe, ivCover, progress,
                    recyclerTracks, toolbar, tvBadge, tvDescription, tvError, tvTitle, tvTrackCount);
        }
        // id still holds the failing id, and getResourceName gives the full package:type/name
        // form, for example com.selvemex.ting:id/tvError when tvError is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
