// View binding of layout fragment_me (Me tab), written by hand: MeFragment builds it with new MeBinding(0) and sets the fields.
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import app.support.ViewRef;

/** Also the ViewRef that AccountClickListener gets; its view is the same root. */
public final class MeBinding extends ViewRef implements ViewBinding {
    /**
     * Every field is null until the caller assigns it after construction; reading one earlier
     * gives null, not an error.
     */
    public NestedScrollView root;
    public ShapeableImageView avatar;
    public MaterialButton btnLogin;
    public MaterialButton btnUpgradeVip;
    public ImageView ivLogout;
    public MaterialCardView rowLogout;
    public TextView tvCache;
    public TextView tvLogout;
    public TextView tvMemberIntro;
    public TextView tvSub;
    public TextView tvUpgradeHint;
    public TextView tvUsername;

    /** The int the callers pass; it has no meaning here. */
    public MeBinding(int kind) {
    }

    /**
     * Returns null until root is assigned, since the constructor sets no field.
     */
    @Override
    public NestedScrollView getRoot() {
        return root;
    }
}
