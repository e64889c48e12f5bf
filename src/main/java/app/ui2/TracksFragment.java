/*
 * Shows a paged list of tracks, using a TrackAdapter on a vertical RecyclerView and a scroll
 * listener that asks for more rows. Paging state is held in pageIndex, loading and hasMore.
 * loadNextPage returns at once while a load is running or when hasMore is false; otherwise it sets
 * loading and launches a repository task tied to the view lifecycle, handing it the fragment and
 * the adapter. The binding is cleared when the view is destroyed, and setLoading and showMessage
 * do nothing while it is null.
 */
package app.ui2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvemex.ting.R;

import app.dispatch.DispatchLambda1;
import app.dispatch.DispatchLambda2;
import app.task.CoroutineTask;
import databinding.AlbumsBinding;
import fragment.BaseFragment;
import kotlin.jvm.internal.Intrinsics;
import s5.MusicRepository;
import androidx.viewbinding.ViewBindings;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;

public final class TracksFragment extends BaseFragment {
    public AlbumsBinding binding;
    public boolean loading;
    public boolean hasMore;
    public int pageIndex;
    public final int pageSize;

    public TracksFragment() {
        super(R.layout.fragment_tracks);
        this.pageSize = 20;
        this.hasMore = true;
    }

    @Override
    public final void onViewCreated(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // i holds the id being checked, so the exception names the first missing required view.
        // The title view is required but is not kept in the binding.
        int i = R.id.emptyText;
        TextView textView = ViewBindings.findChildViewById(view, R.id.emptyText);
        if (textView != null) {
            i = R.id.progress;
            ProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.progress);
            if (progressBar != null) {
                i = R.id.recycler;
                RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recycler);
                if (recyclerView != null) {
                    if (ViewBindings.findChildViewById(view, R.id.title) != null) {
                        this.binding = new AlbumsBinding((ConstraintLayout) view, textView, progressBar, recyclerView);
                        // A fragment instance can make its view again, so each view starts from the first page.
                        this.pageIndex = 0;
                        this.loading = false;
                        this.hasMore = true;
                        // The loading text and spinner are shown before the adapter is set up, so
                        // the screen is not blank while the first page is requested.
                        showMessage("加载中…");
                        setLoading(true);
                        // The two dispatch lambdas become the adapter's row tap callback and
                        // long-press callback, in that order.
                        DispatchLambda2 dispatchLambda2 = new DispatchLambda2(this, 5);
                        DispatchLambda1 dispatchLambda1 = new DispatchLambda1(this, 13);
                        TrackAdapter trackAdapter = new TrackAdapter(dispatchLambda2, dispatchLambda1);
                        requireContext();
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.setAdapter(trackAdapter);
                        // loads the next page when the list is scrolled near its end
                        recyclerView.addOnScrollListener(new PagingScrollListener(linearLayoutManager, this, trackAdapter, 5));
                        // Page 0 is requested now rather than waiting for a scroll.
                        loadNextPage(trackAdapter);
                        return;
                    }
                    i = R.id.title;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public final void loadNextPage(TrackAdapter adapter) {
        // Prevents overlapping loads: a scroll event during a load, or any call once hasMore is
        // false, returns without launching anything.
        if (this.loading || !this.hasMore) {
            return;
        }
        this.loading = true;
        // Only the first page shows the spinner and hides the empty text; later pages load without
        // either.
        if (this.pageIndex == 0) {
            setLoading(true);
            AlbumsBinding albumsBinding = this.binding;
            View emptyView = albumsBinding != null ? albumsBinding.emptyText : null;
            if (emptyView != null) {
                emptyView.setVisibility(8);
            }
        }
        MusicRepository musicRepository = new MusicRepository(requireContext());
        // The view lifecycle owner's scope is used, so the task is cancelled when this view is
        // destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoroutineTask(musicRepository, this, adapter, null, 17));
    }

    public final void setLoading(boolean z) {
        View progressBar;
        AlbumsBinding albumsBinding = this.binding;
        // Returns quietly when there is no binding, for example after onDestroyView.
        if (albumsBinding == null || (progressBar = albumsBinding.progress) == null) {
            return;
        }
        progressBar.setVisibility(z ? 0 : 8);
    }

    /**
     * Sets the text first, then makes the text view visible. With no binding it does nothing.
     */
    public final void showMessage(String message) {
        AlbumsBinding albumsBinding = this.binding;
        TextView textView = albumsBinding != null ? albumsBinding.emptyText : null;
        if (textView != null) {
            textView.setText(message);
        }
        AlbumsBinding albumsBinding2 = this.binding;
        TextView textView2 = albumsBinding2 != null ? albumsBinding2.emptyText : null;
        if (textView2 == null) {
            return;
        }
        textView2.setVisibility(0);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the destroyed view and makes the null checks above skip
        // any updates that arrive later.
        this.binding = null;
    }
}
