// View binding of activity_genre_albums (GenreAlbumsActivity).
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.selvemex.ting.R;

/**
 * Binds the recycler and toolbar under a LinearLayout root, using the same find-then-throw pattern
 * as the other inflated bindings.
 */
public final class GenreAlbumListBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RecyclerView recycler;
    public final MaterialToolbar toolbar;

    private GenreAlbumListBinding(LinearLayout rootView, RecyclerView recycler, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.recycler = recycler;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Null parent with attachToParent false: the returned root is detached and the caller attaches
     * it.
     */
    public static GenreAlbumListBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_genre_albums, null, false));
    }

    public static GenreAlbumListBinding bind(View rootView) {
        int id;
        missingId:
        {
            // recycler is checked before toolbar, so if both are missing the error names recycler.
            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) break missingId;
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) break missingId;
            // Fails with ClassCastException instead of the missing-view message if the layout's
            // root is not a LinearLayout.
            return new GenreAlbumListBinding((LinearLayout) rootView, recycler, toolbar);
        }
        // id still holds the last id tried, which is the missing one.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
