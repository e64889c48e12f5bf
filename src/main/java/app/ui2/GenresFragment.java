/*
 * Shows playlists in a three-column grid. onViewCreated binds the views, shows a loading text and
 * the progress bar, and attaches a PlaylistAdapter. It then starts a coroutine in the view
 * lifecycle scope and hands it a MusicRepository, the adapter, this fragment and the binding.
 * showMessage writes text into the empty-state label and makes it visible. It does nothing once
 * the binding is cleared.
 */
package app.ui2;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvemex.ting.R;

import databinding.AlbumsBinding;
import s5.MusicRepository;
import androidx.viewbinding.ViewBindings;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class GenresFragment extends fragment.BaseFragment {
    /**
     * Set in onViewCreated and cleared in onDestroyView; null means the fragment has no view.
     */
    public AlbumsBinding binding;

    public GenresFragment() {
        super(R.layout.fragment_genres);
    }

    public final void showMessage(String str) {
        AlbumsBinding albumsBinding = this.binding;
        TextView textView = albumsBinding != null ? albumsBinding.emptyText : null;
        if (textView != null) {
            textView.setText(str);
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
        // Dropping the binding stops showMessage from touching views after the fragment's view is
        // gone.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        View progressView;
        int id = R.id.emptyText;
        // Views are checked in the order emptyText, progress, recycler, title, and id holds the
        // one being checked. The exception at the end therefore names the first missing view. For
        // example, if emptyText and progress exist but recycler does not, id is recycler when the
        // checks fall through.
        TextView textView = ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.progress;
            ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
            if (progressBar != null) {
                id = R.id.recycler;
                RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                if (recyclerView != null) {
                    // title must exist, but it is not stored in the binding.
                    if (ViewBindings.findChildViewById(view, R.id.title) != null) {
                        AlbumsBinding albumsBinding = new AlbumsBinding((ConstraintLayout) view, textView, progressBar, recyclerView);
                        this.binding = albumsBinding;
                        showMessage("加载中…");
                        AlbumsBinding albumsBinding2 = this.binding;
                        if (albumsBinding2 != null) {
                            progressView = albumsBinding2.progress;
                        } else {
                            progressView = null;
                        }
                        if (progressView != null) {
                            progressView.setVisibility(0);
                        }
                        PlaylistAdapter playlistAdapter = new PlaylistAdapter(new app.dispatch.DispatchLambda1(this, 8));
                        G();
                        recyclerView.setLayoutManager(new GridLayoutManager(G(), 3));
                        recyclerView.setAdapter(playlistAdapter);
                        Context context = G();
                        MusicRepository musicRepository = new MusicRepository(context);
                        // The coroutine is tied to the view lifecycle owner rather than the
                        // fragment, so it is cancelled when the view is destroyed.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new androidx.lifecycle.h0_2(musicRepository, playlistAdapter, this, albumsBinding, null, 3));
                        return;
                    }
                    id = R.id.title;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
