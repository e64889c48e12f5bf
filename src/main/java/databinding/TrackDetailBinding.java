// View binding of activity_track_detail (TrackDetailActivity).
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.selvemex.ting.R;

/**
 * Holds typed references to the eleven views of layout activity_track_detail, the root included.
 * Instances come only from bind, which checks every child view first, so each public field is
 * non-null once a binding exists.
 */
public final class TrackDetailBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns it typed as a ConstraintLayout so
     * callers need no cast.
     */
    private final ConstraintLayout rootView;
    public final MaterialButton btnAddToPlaylist;
    public final MaterialButton btnPlay;
    public final ImageView ivCover;
    public final ProgressBar progress;
    public final MaterialToolbar toolbar;
    public final TextView tvArtist;
    public final TextView tvBadge;
    public final TextView tvDuration;
    public final TextView tvHits;
    public final TextView tvTitle;

    private TrackDetailBinding(ConstraintLayout rootView, MaterialButton btnAddToPlaylist, MaterialButton btnPlay,
            ImageView ivCover, ProgressBar progress, MaterialToolbar toolbar, TextView tvArtist, TextView tvBadge,
            TextView tvDuration, TextView tvHits, TextView tvTitle) {
        this.rootView = rootView;
        this.btnAddToPlaylist = btnAddToPlaylist;
        this.btnPlay = btnPlay;
        this.ivCover = ivCover;
        this.progress = progress;
        this.toolbar = toolbar;
        this.tvArtist = tvArtist;
        this.tvBadge = tvBadge;
        this.tvDuration = tvDuration;
        this.tvHits = tvHits;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent, so the root's layout_ attributes are not resolved against a
     * container and nothing is attached. The caller still has to place the root, for example with
     * setContentView(binding.getRoot()).
     */
    public static TrackDetailBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_track_detail, null, false));
    }

    /**
     * Looks up each required child by id in a fixed order and stores the id about to be checked in
     * id. The first lookup that returns null breaks out of the labelled block, so the exception
     * below can name that exact view.
     */
    public static TrackDetailBinding bind(View rootView) {
        int id;
        // The throw after this block is reached only through a break. The return inside the block
        // leaves bind when all ten lookups succeed.
        missingId:
        {
            id = R.id.btnAddToPlaylist;
            MaterialButton btnAddToPlaylist = ViewBindings.findChildViewById(rootView, id);
            if (btnAddToPlaylist == null) break missingId;
            id = R.id.btnPlay;
            MaterialButton btnPlay = ViewBindings.findChildViewById(rootView, id);
            if (btnPlay == null) break missingId;
            id = R.id.ivCover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) break missingId;
            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) break missingId;
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) break missingId;
            id = R.id.tvArtist;
            TextView tvArtist = ViewBindings.findChildViewById(rootView, id);
            if (tvArtist == null) break missingId;
            id = R.id.tvBadge;
            TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
            if (tvBadge == null) break missingId;
            id = R.id.tvDuration;
            TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) break missingId;
            id = R.id.tvHits;
            TextView tvHits = ViewBindings.findChildViewById(rootView, id);
            if (tvHits == null) break missingId;
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            // The root is cast without a check. A root that is not a ConstraintLayout fails here
            // with ClassCastException, even when every child was found.
            return new TrackDetailBinding((ConstraintLayout) rootView, btnAddToPlaylist, btnPlay, ivCover, progress,
                    toolbar, tvArtist, tvBadge, tvDuration, tvHits, tvTitle);
        }
        // For example, if only tvBadge is absent, id still holds R.id.tvBadge. The message then
        // ends with that id's full resource name, in package:id/name form.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
