package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Adapter: RecyclerView.ViewHolder, the base of the code's holders. */
public abstract class RecyclerViewHolder extends RecyclerView.ViewHolder {
    /**
     * Protected: holders are built only through subclasses, each with its item view.
     */
    protected RecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
