/*
 * Binds playlist tracks to card rows in a RecyclerView. The rows come from its own tracks list,
 * which other classes read and change directly before sending their own notify calls. Each row
 * shows the title, a subtitle built from artist and duration, and an access badge styled through
 * an AuthStore created on first use. editMode switches rows between normal tap and long-press
 * callbacks and a visible delete button. Bound rows only reflect a change to the flag after they
 * are rebound, so a full notifyDataSetChanged must follow it, as setTracks also does after
 * replacing the list.
 */
package app.ui2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.selvemex.ting.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.dispatch.CharSequenceExt;
import app.playback.AccessBadgeSpec;
import app.playback.AuthStore;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import databinding.TrackRowBinding;
import app.model.TrackItem;
import recycler.RecyclerViewAdapter;
import recycler.RecyclerViewHolder;
import androidx.viewbinding.ViewBindings;

public final class TrackAdapter extends RecyclerViewAdapter {
    /**
     * Stored as Lambda. UndoRemoveClickListener later invokes it as a Function2 with the track and
     * its bound position.
     */
    public final Lambda onItemClick;
    public final Lambda onItemLongClick;
    /**
     * The backing list for the rows. The playlist screen's remove and undo handlers change it in
     * place, then notify only the affected row.
     */
    public final ArrayList tracks;
    /**
     * The action used in edit mode. The playlist screen sets it to a TrackActionHandler that
     * removes rows.
     */
    public Function2 onItemAction;
    public boolean editMode;
    /**
     * Built from the application context on the first bind that finds a badge view, then reused
     * for every later row.
     */
    public AuthStore badgeStyler;

    public TrackAdapter(Function2 onItemClick, Function1 onItemLongClick) {
        this.onItemClick = (Lambda) onItemClick;
        this.onItemLongClick = (Lambda) onItemLongClick;
        this.tracks = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        return this.tracks.size();
    }

    @Override
    public final RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_track_row, viewGroup, false);
        // missingId holds the id being checked, so the exception names the first required view
        // that is absent. The badge and action button are only checked here and are looked up
        // again while binding.
        int missingId = R.id.actionBtn;
        if (ViewBindings.findChildViewById(view, R.id.actionBtn) != null) {
            missingId = R.id.badge;
            if (ViewBindings.findChildViewById(view, R.id.badge) != null) {
                missingId = R.id.sub;
                TextView textView = ViewBindings.findChildViewById(view, R.id.sub);
                if (textView != null) {
                    missingId = R.id.title;
                    TextView titleView = ViewBindings.findChildViewById(view, R.id.title);
                    if (titleView != null) {
                        return new CardViewHolder(new TrackRowBinding((MaterialCardView) view, textView, titleView, 10));
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onBindViewHolder(RecyclerViewHolder recyclerViewHolder, int i) {
        CardViewHolder cardViewHolder = (CardViewHolder) recyclerViewHolder;
        View view = cardViewHolder.itemView;
        Object obj = this.tracks.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
        final TrackItem trackItem = (TrackItem) obj;
        TrackRowBinding trackRowBinding = cardViewHolder.binding;
        ((TextView) trackRowBinding.titleText).setText(trackItem.title);
        TextView textView2 = (TextView) trackRowBinding.subText;
        String str = trackItem.artist;
        int duration = trackItem.duration;
        // duration is in seconds, shown as m:ss
        String string = duration > 0 ? String.format("%d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(duration / 60), Integer.valueOf(duration % 60)}, 2)) : "";
        // Blank parts are dropped before joining with a middle dot. For example, a duration of 245
        // seconds with no artist shows just 4:05, and a track with neither shows an empty line.
        Iterable parts = CollectionsKt.listOf(new String[]{str, string});
        ArrayList arrayList = new ArrayList();
        for (Object obj2 : parts) {
            if (!CharSequenceExt.isBlank((String) obj2)) {
                arrayList.add(obj2);
            }
        }
        // A limit of -1 means no truncation, so the ellipsis argument never takes effect.
        textView2.setText(CollectionsKt.joinToString(arrayList, " · ", "", "", -1, "...", null));
        TextView textView3 = (TextView) ((MaterialCardView) trackRowBinding.root).findViewById(R.id.badge);
        if (textView3 != null) {
            textView3.setVisibility(0);
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            AuthStore auth = this.badgeStyler;
            if (auth == null) {
                Context applicationContext = context.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                AuthStore authStore = new AuthStore(applicationContext);
                auth = authStore;
                this.badgeStyler = authStore;
            }
            Context context2 = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
            // buildBadge supplies the label and colours for the track's access level. The tint
            // list replaces the badge's background colour.
            AccessBadgeSpec spec = auth.buildBadge(context2, trackItem.accessLevel);
            textView3.setText(spec.label);
            textView3.setBackgroundTintList(ColorStateList.valueOf(spec.backgroundColor));
            textView3.setTextColor(spec.textColor);
        }
        MaterialCardView materialCardView = (MaterialCardView) trackRowBinding.root;
        MaterialButton materialButton = (MaterialButton) materialCardView.findViewById(R.id.actionBtn);
        // In edit mode, the card's tap and long-press listeners are cleared so that only the
        // delete button responds.
        if (this.editMode) {
            if (materialButton != null) {
                materialButton.setVisibility(0);
                materialButton.setText("删除");
                materialButton.setOnClickListener(new ActionClickListener(cardViewHolder, 12, this));
            }
            materialCardView.setOnClickListener(null);
            materialCardView.setOnLongClickListener(null);
            return;
        }
        // Outside edit mode, the button is hidden (8 is View.GONE) and its listener removed,
        // because the same view may last have been bound in edit mode.
        if (materialButton != null) {
            materialButton.setVisibility(8);
            materialButton.setOnClickListener(null);
        }
        // The tap listener captures position i at bind time and forwards it with the track to
        // onItemClick.
        materialCardView.setOnClickListener(new UndoRemoveClickListener(this, trackItem, i));
        materialCardView.setOnLongClickListener(new ItemLongClickListener(this, trackItem));
    }

    /**
     * The given items are copied into tracks, so later changes to the caller's list do not reach
     * the adapter. Every row is then redrawn.
     */
    public final void setTracks(List list) {
        Intrinsics.checkNotNullParameter(list, "list");
        ArrayList arrayList = this.tracks;
        arrayList.clear();
        arrayList.addAll(list);
        notifyDataSetChanged();
    }
}
