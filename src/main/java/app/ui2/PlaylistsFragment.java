/*
 * Shows a paged three-column grid of playlists. onViewCreated binds the views, resets the paging
 * state and triggers the first load. Further loads come from PagingScrollListener and from a click
 * on the empty text, and both are given the same adapter. loadMore is the single entry point for
 * fetching: it checks and sets the loading flag, then launches a CoroutineTask in the view's
 * lifecycle scope with a MusicRepository, this fragment and the adapter. The view helpers do
 * nothing once onDestroyView has cleared the binding.
 */
package app.ui2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvemex.ting.R;

import s5.MusicRepository;
import databinding.AlbumsBinding;
import fragment.BaseFragment;
import app.task.CoroutineTask;
import app.dispatch.DispatchLambda1;
import androidx.viewbinding.ViewBindings;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;

public final class PlaylistsFragment extends BaseFragment {
    public AlbumsBinding binding;

    public final int pageSize;

    /**
     * page, hasMore and loading form the paging state that loadMore checks; pageSize is fixed at
     * 20 by the constructor.
     */
    public boolean loading;

    public boolean hasMore;
    public int page;

    @Override
    public final void onViewCreated(View view) {
        int id = R.id.emptyText;
        TextView textView = ViewBindings.findChildViewById(view, R.id.emptyText);
        if (textView != null) {
            id = R.id.progress;
            ProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.progress);
            if (progressBar != null) {
                id = R.id.recycler;
                RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recycler);
                if (recyclerView != null) {
                    id = R.id.title;
                    // The title view must exist, but it is not kept in the binding.
                    if (ViewBindings.findChildViewById(view, R.id.title) != null) {
                        AlbumsBinding albumsBinding = new AlbumsBinding((ConstraintLayout) view, textView, progressBar, recyclerView);
                        this.binding = albumsBinding;
                        // The paging state is reset here because a fragment kept on the back stack
                        // can create its view again while its fields still hold old values.
                        this.page = 0;
                        this.hasMore = true;
                        this.loading = false;
                        showEmptyText("加载中…");
                        setProgressVisible(true);
                        PlaylistAdapter playlistAdapter = new PlaylistAdapter((kotlin.jvm.functions.Function1) new DispatchLambda1(this, 12));
                        // 3 is the span count, so each row holds three playlists.
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 3);
                        recyclerView.setLayoutManager(gridLayoutManager);
                        recyclerView.setAdapter(playlistAdapter);
                        recyclerView.addOnScrollListener(new PagingScrollListener(gridLayoutManager, this, playlistAdapter, 4));
                        AlbumsBinding albumsBinding2 = this.binding;
                        if (albumsBinding2 != null) {
                            albumsBinding2.emptyText.setOnClickListener(new ActionClickListener(this, 10, playlistAdapter));
                        }
                        loadMore(playlistAdapter);
                        return;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public final void loadMore(PlaylistAdapter playlistAdapter) {
        // A call made while a request is running, or after hasMore has turned false, does nothing.
        // loading is set before the launch so that repeated scroll callbacks cannot start a second
        // request.
        if (!this.loading && this.hasMore) {
            this.loading = true;
            // Only the first page shows the progress bar and hides the empty text; later pages
            // leave the grid as it is.
            if (this.page == 0) {
                setProgressVisible(true);
                AlbumsBinding albumsBinding = this.binding;
                TextView textView = albumsBinding != null ? albumsBinding.emptyText : null;
                if (textView != null) {
                    textView.setVisibility(8);
                }
            }
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoroutineTask(new MusicRepository(requireContext()), this, playlistAdapter, null, 16));
        }
    }

    public final void setProgressVisible(boolean z) {
        ProgressBar progressBar;
        AlbumsBinding albumsBinding = this.binding;
        // Returns without touching views when binding is null, that is before onViewCreated or
        // after onDestroyView.
        if (albumsBinding == null || (progressBar = albumsBinding.progress) == null) {
            return;
        }
        progressBar.setVisibility(z ? 0 : 8);
    }

    public final void showEmptyText(String str) {
        AlbumsBinding albumsBinding = this.binding;
        TextView textView = null;
        // binding is read twice, and each read does nothing when it is null, so a call after
        // onDestroyView changes no view.
        TextView textView2 = albumsBinding != null ? albumsBinding.emptyText : null;
        if (textView2 != null) {
            textView2.setText(str);
        }
        AlbumsBinding albumsBinding2 = this.binding;
        if (albumsBinding2 != null) {
            textView = albumsBinding2.emptyText;
        }
        if (textView == null) {
            return;
        }
        textView.setVisibility(0);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    public PlaylistsFragment() {
        super(R.layout.fragment_playlists);
        this.pageSize = 20;
        this.hasMore = true;
    }
}
