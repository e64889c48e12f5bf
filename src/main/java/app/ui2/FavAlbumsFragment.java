/*
 * Shows favourite albums in a three-column grid that fills one page at a time. onViewCreated wires
 * a click handler, the adapter and a paging scroll listener, then asks for the first page.
 * loadAlbums launches a coroutine task on the view lifecycle, handing it a MusicRepository, the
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
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class FavAlbumsFragment extends BaseFragment {
    public ListBinding adapterBinding;
    public int page;
    public boolean loading;


    /**
     * Twelve items per page, which fill four rows of the three-column grid.
     */
    public final int pageSize = 12;

    public FavAlbumsFragment() {
        super(R.layout.fragment_fav_albums);
        // hasMore starts true so the first loadAlbums call is not turned away.
        hasMore = true;
    }
    public boolean hasMore;

    @Override
    public void onViewCreated(View view) {
        RecyclerView recyclerView = (RecyclerView) view;
        ListBinding binding = new ListBinding(recyclerView, recyclerView);
                this.adapterBinding = binding;
        DispatchLambda1 onClick = new DispatchLambda1(this, 5);
        ContentAdapter contentAdapter = new ContentAdapter(onClick);
        requireContext();
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(contentAdapter);

        recyclerView.addOnScrollListener(new PagingScrollListener(layoutManager, this, contentAdapter, 2));
                loadAlbums(contentAdapter);
            }

    public final void loadAlbums(ContentAdapter adapter) {
        // Returns without doing anything while a request is in flight or once hasMore is false.
        if (this.loading || !this.hasMore) {
            return;
        }
                // Set before the launch, so scroll events during the fetch hit the guard above.
                this.loading = true;
                Context requireContext = requireContext();
                MusicRepository repository = new MusicRepository(requireContext);
        // The view lifecycle scope ties the task to the view, so it is cancelled when the view is
        // destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoroutineTask(repository, this, adapter, null, 6));
    }

     @Override
     public void onDestroyView() {
         super.onDestroyView();
          // Drops the binding so the fragment no longer holds the destroyed view hierarchy.
          adapterBinding = null;
     }
}
