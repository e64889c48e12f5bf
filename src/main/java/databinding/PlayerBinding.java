// View binding of activity_player (PlayerActivity); timeView is the current-time label under the name the seek bar
// listener writes during a drag (the same view as tvCurrentTime).
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.selvemex.ting.R;

/**
 * Sixteen fields hold the root, fourteen looked-up child views and timeView, which adds no lookup
 * of its own.
 */
public final class PlayerBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialButton actionButton;
    public final MaterialButton addButton;
    public final ProgressBar buffering;
    public final ShapeableImageView coverView;
    public final MaterialButton modeButton;
    public final MaterialButton nextButton;
    public final MaterialButton playButton;
    public final MaterialButton prevButton;
    public final MaterialButton queueButton;
    public final SeekBar seekBar;
    public final TextView subtitle;
    public final MaterialToolbar toolbar;
    public final TextView tvCurrentTime;
    public final TextView tvTotalTime;
    /**
     * Not a constructor parameter: it is assigned from tvCurrentTime, so text written through
     * either name lands on the same label.
     */
    public final TextView timeView;

    /**
     * Private, so only bind builds instances, after all fourteen lookups have returned non-null.
     */
    private PlayerBinding(LinearLayout rootView, MaterialButton actionButton, MaterialButton addButton,
            ProgressBar buffering, ShapeableImageView coverView, MaterialButton modeButton, MaterialButton nextButton,
            MaterialButton playButton, MaterialButton prevButton, MaterialButton queueButton, SeekBar seekBar,
            TextView subtitle, MaterialToolbar toolbar, TextView tvCurrentTime, TextView tvTotalTime) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.addButton = addButton;
        this.buffering = buffering;
        this.coverView = coverView;
        this.modeButton = modeButton;
        this.nextButton = nextButton;
        this.playButton = playButton;
        this.prevButton = prevButton;
        this.queueButton = queueButton;
        this.seekBar = seekBar;
        this.subtitle = subtitle;
        this.toolbar = toolbar;
        this.tvCurrentTime = tvCurrentTime;
        this.tvTotalTime = tvTotalTime;
        // Copies the tvCurrentTime parameter instead of a separately found view, so the two fields
        // can never point at different labels.
        this.timeView = tvCurrentTime;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Null parent with attachToParent false: the root comes back detached and the caller attaches
     * it, for example with setContentView.
     */
    public static PlayerBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_player, null, false));
    }

    /**
     * Checks the fourteen child ids in a fixed order and stops at the first missing one; with both
     * buffering and seekBar absent, the error names buffering.
     */
    public static PlayerBinding bind(View rootView) {
        int id;
        // Labelled block used as a forward jump: any break skips the return and lands on the
        // throw.
        missingId:
        {
            // id is updated before each lookup so the throw can name the view that failed.
            id = R.id.actionButton;
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) break missingId;
            id = R.id.addButton;
            MaterialButton addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) break missingId;
            id = R.id.buffering;
            ProgressBar buffering = ViewBindings.findChildViewById(rootView, id);
            if (buffering == null) break missingId;
            id = R.id.coverView;
            ShapeableImageView coverView = ViewBindings.findChildViewById(rootView, id);
            if (coverView == null) break missingId;
            id = R.id.modeButton;
            MaterialButton modeButton = ViewBindings.findChildViewById(rootView, id);
            if (modeButton == null) break missingId;
            id = R.id.nextButton;
            MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) break missingId;
            id = R.id.playButton;
            MaterialButton playButton = ViewBindings.findChildViewById(rootView, id);
            if (playButton == null) break missingId;
            id = R.id.prevButton;
            MaterialButton prevButton = ViewBindings.findChildViewById(rootView, id);
            if (prevButton == null) break missingId;
            id = R.id.queueButton;
            MaterialButton queueButton = ViewBindings.findChildViewById(rootView, id);
            if (queueButton == null) break missingId;
            id = R.id.seekBar;
            SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) break missingId;
            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) break missingId;
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) break missingId;
            // The only lookup for the current-time label; timeView reuses this result rather than
            // being searched for.
            id = R.id.tvCurrentTime;
            TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentTime == null) break missingId;
            id = R.id.tvTotalTime;
            TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalTime == null) break missingId;
            // The cast assumes the layout's root is a LinearLayout; another root type fails here
            // with ClassCastException rather than the missing-view message.
            return new PlayerBinding((LinearLayout) rootView, actionButton, addButton, buffering, coverView, modeButton,
                    nextButton, playButton, prevButton, queueButton, seekBar, subtitle, toolbar, tvCurrentTime,
                    tvTotalTime);
        }
        // getResourceName gives the full package:type/name of the failing id, for example
        // com.selvemex.ting:id/seekBar when the seek bar is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
