/*
 * Shows albums in a three-column grid that loads page by page. onViewCreated binds the views,
 * resets paging state and attaches the adapter and a scroll listener before asking loadData for
 * the first page. loadData is the single entry point for loading: the loading and hasMore flags
 * gate it, and each page is fetched in a coroutine tied to the view lifecycle. The progress and
 * empty-text helpers read the binding and do nothing once onDestroyView has cleared it.
 */
package app.ui2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import s5.MusicRepository;
import databinding.AlbumsBinding;
import app.dispatch.DispatchLambda1;
import fragment.BaseFragment;
import kotlin.jvm.internal.Intrinsics;
import app.task.CoroutineTask;

import com.selvemex.ting.R;
import androidx.viewbinding.ViewBindings;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;

public final class AlbumsFragment extends BaseFragment {
    /**
     * Index of the next page to fetch, starting at 0. loadData treats 0 as the first load.
     */
    public int page;
    /**
     * True while a page request is in flight. loadData refuses to start another while it is set.
     */
    public boolean loading;
    public final int pageSize = 12;
    /**
     * Cleared once no further pages are available, which stops loadData for good until it is reset
     * here.
     */
    public boolean hasMore = true;
    public AlbumsBinding binding;

    public AlbumsFragment() {
        super(R.layout.fragment_albums);
    }

    @Override
    public final void onViewCreated(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // i always holds the id being checked, so the exception at the end names the first
        // required view missing from the layout.
        int i = R.id.emptyText;
        TextView emptyText = ViewBindings.findChildViewById(view, R.id.emptyText);
        if (emptyText != null) {
            i = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(view, R.id.progress);
            if (progress != null) {
                i = R.id.recycler;
                RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recycler);
                if (recyclerView != null) {
                    i = R.id.title;
                    // The title only has to be present; it is not stored in the binding.
                    if (ViewBindings.findChildViewById(view, R.id.title) != null) {
                        AlbumsBinding binding = new AlbumsBinding((ConstraintLayout) view, emptyText, progress, recyclerView);
                        this.binding = binding;
                        this.page = 0;
                        this.loading = false;
                        this.hasMore = true;
                        // Paging state is reset on every view creation because the fragment
                        // instance can outlive its view.
                        showEmptyText("加载中…");
                        setProgressVisible(true);
                        DispatchLambda1 onPk = new DispatchLambda1(this, 4);
                        ContentAdapter adapter = new ContentAdapter(onPk);
                        requireContext();
                        GridLayoutManager manager = new GridLayoutManager(requireContext(), 3);
                        recyclerView.setLayoutManager(manager);
                        recyclerView.setAdapter(adapter);
                        // The scroll listener gets the layout manager, this fragment and the
                        // adapter so it can ask for more pages as the grid nears its end.
                        recyclerView.addOnScrollListener(new PagingScrollListener(manager, this, adapter, 1));
                        loadData(adapter);
                        return;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public final void loadData(ContentAdapter adapter) {
        // A call while a load runs, or after the last page, returns at once, so repeated scroll
        // callbacks cannot start duplicate requests.
        if (this.loading || !this.hasMore) return;
        this.loading = true;
        // The full-screen progress bar shows only for the first page; 8 is View.GONE, which hides
        // any earlier empty text.
        if (this.page == 0) {
            setProgressVisible(true);
            AlbumsBinding binding = this.binding;
            View chromeView = binding != null ? binding.emptyText : null;
            if (chromeView != null) chromeView.setVisibility(8);
        }
        MusicRepository repo = new MusicRepository(requireContext());
        // Runs in the view lifecycle owner's scope, so the request is cancelled when the view is
        // destroyed even if the fragment lives on.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoroutineTask(repo, this, adapter, null, 4));
    }

    public final void setProgressVisible(boolean visible) {
        AlbumsBinding binding = this.binding;
        View progress = binding != null ? binding.progress : null;
        if (progress == null) return;
        // 0 is View.VISIBLE and 8 is View.GONE.
        progress.setVisibility(visible ? 0 : 8);
    }

    /**
     * Sets the message and makes the text visible. Both steps are skipped once the binding is
     * gone.
     */
    public final void showEmptyText(String message) {
        AlbumsBinding binding = this.binding;
        TextView textView = binding != null ? binding.emptyText : null;
        if (textView != null) textView.setText(message);
        AlbumsBinding binding2 = this.binding;
        View emptyView = binding2 != null ? binding2.emptyText : null;
        if (emptyView == null) return;
        emptyView.setVisibility(0);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding stops the helpers above from touching views that no longer exist.
        this.binding = null;
    }
}
