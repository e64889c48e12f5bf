package recycler;

import androidx.recyclerview.widget.RecyclerView;

/** Adapter: RecyclerView.Adapter over the code's holders. */
public abstract class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {
}
