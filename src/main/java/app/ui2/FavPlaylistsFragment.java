/*
 * Lists favourite playlists in a three-column grid filled one page at a time. onViewCreated builds
 * the adapter with a click handler, attaches a paging scroll listener and requests the first page.
 * loadPlaylists launches a coroutine task on the view lifecycle with a MusicRepository, the
 * fragment and the adapter. The loading and hasMore flags decide whether a request may start.
 */
package app.ui2;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.DispatchLambda1;
import app.task.CoroutineTask;
import com.selvemex.ting.R;
import s5.MusicRepository;
import databinding.ListBinding;
import fragment.BaseFragment;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class FavPlaylistsFragment extends BaseFragment {
    public ListBinding adapterBinding;

    public int page;
    /**
     * Twelve playlists per page, which fill four grid rows.
     */
    public final int pageSize = 12;
    public boolean loading;
    public boolean hasMore;

    public FavPlaylistsFragment() {
        super(R.layout.fragment_fav_playlists);
        // Starting with hasMore true lets the first request through.
        hasMore = true;
    }


    @Override
    public void onViewCreated(View view) {
        RecyclerView recyclerView = (RecyclerView) view;
        ListBinding binding = new ListBinding(recyclerView, recyclerView);
        this.adapterBinding = binding;

        DispatchLambda1 onClick = new DispatchLambda1(this, 6);

        PlaylistAdapter playlistAdapter = new PlaylistAdapter((Function1) onClick);
        requireContext();
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(playlistAdapter);
        recyclerView.addOnScrollListener(new PagingScrollListener(layoutManager, this, playlistAdapter, 3));

        loadPlaylists(playlistAdapter);
    }

    public final void loadPlaylists(PlaylistAdapter adapter) {
        // A call made while loading, or after hasMore has turned false, does nothing.
        if (this.loading || !this.hasMore) {
            return;
        }
        // Marked before launching, so a second scroll trigger during the request is dropped.
        this.loading = true;
        Context requireContext = requireContext();
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoroutineTask(new MusicRepository(requireContext), this, adapter, null, 7));
    }

    @Override
    public void onDestroyView() {

                super.onDestroyView();
                // Cleared after super so the fragment does not keep the old view alive.
                this.adapterBinding = null;

    }
}
