// The player's queue sheet list: one row per queued track, the current one highlighted; a tap hands the row's
// position to onItemClick (ItemClickListener2).
package app.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selvemex.ting.R;

import java.util.Collections;
import java.util.List;

import app.model.TrackItem;
import kotlin.jvm.functions.Function1;

/**
 * Callers assign items and currentIndex directly and then call notifyChanged, because setting
 * either field does not refresh the list by itself.
 */
public final class QueueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List items = Collections.emptyList();
    /**
     * -1 matches no position, so no row is highlighted until a current index is set.
     */
    public int currentIndex = -1;
    public final Function1 onItemClick;

    public QueueAdapter(Function1 onItemClick) {
        this.onItemClick = onItemClick;
    }

    /** Rebinds every row after items or currentIndex changed. */
    public void notifyChanged() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The shared track row layout is reused with its badge hidden, so queue rows show only
        // title and artist.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_track_row, parent, false);
        view.findViewById(R.id.badge).setVisibility(View.GONE);
        // An empty anonymous holder is enough, because onBindViewHolder looks its views up by id
        // on every bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // items is a raw List, so each element is cast here, and an element that is not a
        // TrackItem throws ClassCastException.
        TrackItem track = (TrackItem) items.get(position);
        TextView title = holder.itemView.findViewById(R.id.title);
        TextView sub = holder.itemView.findViewById(R.id.sub);
        title.setText(track.title);
        sub.setText(track.artist);
        // The color is set on every bind, gold for the current track and ink for the rest, so a
        // recycled row never keeps another row's highlight.
        title.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                position == currentIndex ? R.color.cf_gold : R.color.cf_ink));
        // A new listener is set on each bind, so a recycled row reports the position it now shows,
        // not the one it was first bound at.
        holder.itemView.setOnClickListener(new ItemClickListener2(this, position));
    }
}
