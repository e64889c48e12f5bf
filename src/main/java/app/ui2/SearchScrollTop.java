/*
 * Runnable that smoothly scrolls the search activity's NestedScrollView back to offset 0,0. It
 * reads the activity's binding when it runs, not when it is constructed.
 */
package app.ui2;

import androidx.core.widget.NestedScrollView;

import com.selvemex.ting.appnew.ui.SearchActivity;
import app.databinding.SearchBinding;

public final class SearchScrollTop implements Runnable {
    public SearchScrollTop(SearchActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    public final SearchActivity activity;

    public final int kind;

    // scrolls the search page back to the top
    @Override
    public final void run() {

                // Kind 0 and every other kind take identical steps, so the kind value changes
                // nothing.
                switch(this.kind) {
                    case 0:
                        SearchBinding binding = this.activity.binding;
                        NestedScrollView nestedScrollView = (NestedScrollView) binding.scrollView;
                        nestedScrollView.smoothScrollTo(0, 0);
                        return;
                    default:

                                binding = this.activity.binding;
                                nestedScrollView = (NestedScrollView) binding.scrollView;
                                nestedScrollView.smoothScrollTo(0, 0);
                    return;
                }

    }
}
