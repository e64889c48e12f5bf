/*
 * Holds one play-history row: its binding, the click callback and a date formatter. The formatter
 * prints "yyyy-MM-dd HH:mm" in the default locale read when the holder is constructed, and each
 * holder gets its own instance.
 */
package app.ui2;

import android.widget.LinearLayout;

import app.dispatch.DispatchLambda1;
import databinding.HistoryRowBinding;
import kotlin.jvm.functions.Function1;
import recycler.RecyclerViewHolder;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class PlayHistoryViewHolder extends RecyclerViewHolder {

    public PlayHistoryViewHolder(HistoryRowBinding binding, DispatchLambda1 onClick) {
        super((LinearLayout) binding.root);
        this.binding = binding;
        this.onClick = onClick;
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    }

    public final HistoryRowBinding binding;
    public final Function1 onClick;
    public final SimpleDateFormat dateFormat;
}
