// ViewBinding for activity_favorites (toolbar, tabs, pager).
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.selvemex.ting.R;

/**
 * Holds the favorites layout's root with its pager, tab row and toolbar, found once by id.
 */
public final class FavoritesBinding implements ViewBinding {
    public final LinearLayout root;
    public final ViewPager2 pager;
    public final TabLayout tabs;
    public final MaterialToolbar toolbar;

    private FavoritesBinding(LinearLayout root, ViewPager2 pager, TabLayout tabs, MaterialToolbar toolbar) {
        this.root = root;
        this.pager = pager;
        this.tabs = tabs;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static FavoritesBinding inflate(LayoutInflater inflater) {
        // There is no parent overload, so the root is always inflated detached and never attached
        // here.
        return bind(inflater.inflate(R.layout.activity_favorites, null, false));
    }

    /**
     * Finds pager, tabs and toolbar in that order. id keeps the one being tried, so the exception
     * names the first missing child.
     */
    public static FavoritesBinding bind(View rootView) {
        int id = R.id.pager;
        ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
        if (pager != null) {
            id = R.id.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs != null) {
                id = R.id.toolbar;
                MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                if (toolbar != null) {
                    // The cast requires the layout's root to be a LinearLayout.
                    return new FavoritesBinding((LinearLayout) rootView, pager, tabs, toolbar);
                }
            }
        }
        // Reached only after a null lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
