/*
 * A single RecyclerView adapter serves three lists, chosen by which constructor runs: an album
 * grid, a trial album list and a list of download rows. The constructor fixes mode, and every
 * adapter callback switches on it to pick the layout, the holder type and the bind code. The
 * untyped fields items and helper change meaning with the mode, so each method casts them to what
 * its mode stores, and a method called in the wrong mode fails with a ClassCastException. The two
 * album modes queue a cover image request per row and paint an access badge from an AuthStore
 * created on first bind and reused after that. Clicks are forwarded to the lambdas passed in.
 */
package app.ui2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.selvemex.ting.R;

import app.dispatch.CharSequenceExt;
import app.dispatch.StringUtils;
import app.playback.AccessBadgeSpec;
import app.playback.AuthStore;
import kotlin.collections.CollectionsKt;
import databinding.ItemAlbumGridBinding;
import strings.KeyValueFormat;
import kotlin.jvm.functions.Function1;
import imageload.ImageLoader;
import imageload.ImageLoaders;
import imagerequest.ImageRequestBuilder;
import app.model.AlbumItem;
import recycler.RecyclerViewAdapter;
import recycler.RecyclerViewHolder;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import androidx.viewbinding.ViewBindings;

public final class ContentAdapter extends RecyclerViewAdapter {

    // 0: album grid, 1: trial albums, 2: download rows
    public final int mode;
    /**
     * The lambda passed to the constructor: a Function1 in mode 0, a PlaylistItemHandler in mode 1
     * and the row-tap action in mode 2.
     */
    public final kotlin.jvm.internal.Lambda callback;
    // callback under the name the click listeners read it by
    public final kotlin.jvm.internal.Lambda listener;
    // Modes 0 and 1: the album list; mode 2: the action button handler
    public Object items;
    // Modes 0 and 1: the cached badge store; mode 2: the download rows
    public Object helper;

    /**
     * Mode 0 constructor. The function must be a Kotlin Lambda instance, since it is cast to one,
     * and items starts as an empty ArrayList for setItems and appendItems to fill.
     */
    public ContentAdapter(Function1 function1) {
        this.mode = 0;
        this.callback = (kotlin.jvm.internal.Lambda) function1;
        this.listener = this.callback;
        this.items = new ArrayList();
    }

    @Override // recycler.RecyclerViewAdapter
    public final int getItemCount() {
        // Modes 0 and 1 count the album list; any other mode counts the download rows, which live
        // in helper rather than items.
        switch (mode) {
            case 0:
                return ((ArrayList) this.items).size();
            case 1:
                return ((List) this.items).size();
            default:
                return ((List) this.helper).size();
        }
    }

    @Override // recycler.RecyclerViewAdapter
    public final void onBindViewHolder(RecyclerViewHolder recyclerViewHolder, int i) {
        switch (this.mode) {
            case 0:
                {
                    CardViewHolder2 albumGridHolder = (CardViewHolder2) recyclerViewHolder;
                    AlbumItem albumItem = (AlbumItem) ((ArrayList) this.items).get(i);
                    ItemAlbumGridBinding binding = albumGridHolder.binding;
                    ((TextView) binding.title).setText(albumItem.title);
                    ((TextView) binding.sub).setText(albumItem.trackCount + " \u9996");
                    // Cover URLs that do not begin with http are treated as relative and joined
                    // onto a prefix built from the slash character; absolute URLs pass through
                    // unchanged.
                    String str = albumItem.coverUrl;
                    if (!CharSequenceExt.startsWith(str, "http", false)) {
                        str = KeyValueFormat.join(StringUtils.charToString('/'), str);
                    }
                    ImageView imageView = (ImageView) binding.cover;
                    ImageLoader imageLoader = ImageLoaders.get(imageView.getContext());
                    Context context = imageView.getContext();
                    ImageRequestBuilder imageRequestBuilder = new ImageRequestBuilder(context);
                    imageRequestBuilder.data = str;
                    imageRequestBuilder.target(imageView);
                    // The request targets the cover ImageView and goes through the loader for that
                    // view's context, so each bind of a recycled holder queues a new request for
                    // the current album.
                    imageLoader.enqueue(imageRequestBuilder.build());
                    TextView textView = (TextView) binding.badge;
                    // Visibility 0 is View.VISIBLE, so the badge is shown on every bind.
                    textView.setVisibility(0);
                    View view = albumGridHolder.itemView;
                    Context context2 = view.getContext();
                    Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                    // In this mode helper holds the AuthStore. It is null until the first bind,
                    // then built from the application context and kept, so later rows reuse one
                    // store and it is not tied to a single item view's context.
                    AuthStore authStore = (AuthStore) this.helper;
                    if (authStore == null) {
                        Context applicationContext = context2.getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                        authStore = new AuthStore(applicationContext);
                        this.helper = authStore;
                    }
                    Context context3 = view.getContext();
                    Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
                    // The badge label, background tint and text colour all come from the spec
                    // built for this album's access level.
                    AccessBadgeSpec badgeSpec = authStore.buildBadge(context3, albumItem.accessLevel);
                    textView.setText(badgeSpec.label);
                    textView.setBackgroundTintList(ColorStateList.valueOf(badgeSpec.backgroundColor));
                    textView.setTextColor(badgeSpec.textColor);
                    ((MaterialCardView) binding.root).setOnClickListener(new ActionClickListener(this, 2, albumItem));
                    return;
                }
            case 1:
                {
                    // Trial rows have no binding class, so their views are looked up by ID on
                    // every bind.
                    RecyclerViewHolder holder = (AlbumTrialHolder) recyclerViewHolder;
                    AlbumItem albumItem = (AlbumItem) ((List) this.items).get(i);
                    View view = holder.itemView;
                    ImageView coverView = (ImageView) view.findViewById(R.id.cover);
                    TextView titleView = (TextView) view.findViewById(R.id.title);
                    TextView badgeView = (TextView) view.findViewById(R.id.badge);
                    titleView.setText(albumItem.title);
                    badgeView.setVisibility(0);
                    Context context = view.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                    AuthStore authStore = (AuthStore) this.helper;
                    if (authStore == null) {
                        Context applicationContext = context.getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                        authStore = new AuthStore(applicationContext);
                        this.helper = authStore;
                    }
                    Context context2 = view.getContext();
                    Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                    AccessBadgeSpec badgeSpec = authStore.buildBadge(context2, albumItem.accessLevel);
                    badgeView.setText(badgeSpec.label);
                    badgeView.setBackgroundTintList(ColorStateList.valueOf(badgeSpec.backgroundColor));
                    badgeView.setTextColor(badgeSpec.textColor);
                    // The cover string is trimmed first. A relative one has its leading slashes
                    // stripped and is prefixed with the slash-character string plus a slash; one
                    // starting with http is used as it is.
                    String cover = StringUtils.trim(albumItem.coverUrl).toString();
                    String url = !CharSequenceExt.startsWith(cover, "http", false)
                            ? StringUtils.charToString('/') + "/" + StringUtils.trimStart(cover, '/')
                            : cover;
                    // checkNotNull throws here if the layout lacks R.id.cover, rather than failing
                    // later inside the image request.
                    Intrinsics.checkNotNull(coverView);
                    ImageLoader imageLoader = ImageLoaders.get(coverView.getContext());
                    Context context3 = coverView.getContext();
                    ImageRequestBuilder imageRequestBuilder = new ImageRequestBuilder(context3);
                    imageRequestBuilder.data = url;
                    imageRequestBuilder.target(coverView);
                    // The album navigation icon shows while loading and stays if loading fails;
                    // crossfade animates the swap when the image arrives.
                    imageRequestBuilder.placeholder(R.drawable.ic_nav_album);
                    imageRequestBuilder.error(R.drawable.ic_nav_album);
                    imageRequestBuilder.crossfade();
                    imageLoader.enqueue(imageRequestBuilder.build());
                    // In this mode the whole row view, not a card, takes the click.
                    view.setOnClickListener(new ActionClickListener(this, 3, albumItem));
                    return;
                }
            default:
                {
                    RecyclerViewHolder holder = (TrackRowHolder) recyclerViewHolder;
                    // Download rows come from helper, which setRows replaces as a whole.
                    DownloadRow row = (DownloadRow) ((List) this.helper).get(i);
                    View view = holder.itemView;
                    TextView titleView = (TextView) view.findViewById(R.id.title);
                    TextView subView = (TextView) view.findViewById(R.id.sub);
                    MaterialButton actionButton = (MaterialButton) view.findViewById(R.id.actionBtn);
                    titleView.setText(row.title);
                    subView.setText(row.sub);
                    String status = row.state;
                    int active;
                    // queued and downloading count as active; completed, failed and cancelled
                    // count as finished.
                    if (!status.equals("queued") && !status.equals("downloading")) {
                        active = 0;
                    } else {
                        active = 1;
                    }
                    int finished = !status.equals("completed") && !status.equals("failed") && !status.equals("cancelled") ? 0 : 1;
                    // Active rows get the first label, and all other rows get the second.
                    actionButton.setText(active != 0 ? "\u53d6\u6d88" : "\u5220\u9664");
                    // 8 is View.GONE. The button is hidden only when the state is neither active
                    // nor finished: a state of paused gives active 0 and finished 0, so the button
                    // is gone, while downloading gives active 1 and shows it with the first label.
                    actionButton.setVisibility(active == 0 && finished == 0 ? 8 : 0);
                    // Tag 0 sends a row tap to callback, and tag 1 sends a button tap to the
                    // action held in items, both with this row.
                    view.setOnClickListener(new ItemClickListener(this, row, 0));
                    actionButton.setOnClickListener(new ItemClickListener(this, row, 1));
                    return;
                }
        }
    }

    @Override // recycler.RecyclerViewAdapter
    public final RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (mode) {
            case 0:
                {
                    // Mode 0 binds by hand. Each required child is looked up in turn, and i2
                    // records the ID being searched so the exception below names the first missing
                    // view.
                    View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_album_grid, viewGroup, false);
                    int i2 = R.id.badge;
                    TextView textView = ViewBindings.findChildViewById(inflate, R.id.badge);
                    if (textView != null) {
                        i2 = R.id.cover;
                        ImageView imageView = ViewBindings.findChildViewById(inflate, R.id.cover);
                        if (imageView != null) {
                            i2 = R.id.sub;
                            TextView textView2 = ViewBindings.findChildViewById(inflate, R.id.sub);
                            if (textView2 != null) {
                                i2 = R.id.title;
                                TextView textView3 = ViewBindings.findChildViewById(inflate, R.id.title);
                                if (textView3 != null) {
                                    // The layout's root must be a MaterialCardView, because both
                                    // this cast and the binding's root field assume it.
                                    MaterialCardView materialCardView = (MaterialCardView) inflate;
                                    return new CardViewHolder2(new ItemAlbumGridBinding(materialCardView, textView, imageView, textView2, textView3));
                                }
                            }
                        }
                    }
                    // Reached only when a lookup returned null; getResourceName turns the recorded
                    // ID into its resource name for the message.
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
                }
            case 1:
                {
                    // Modes 1 and 2 use plain holders, and their bind code finds views by ID.
                    View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_album_trial, viewGroup, false);
                    Intrinsics.checkNotNull(inflate);
                    return new AlbumTrialHolder(inflate);
                }
            default:
                {
                    View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_track_row, viewGroup, false);
                    Intrinsics.checkNotNull(inflate);
                    return new TrackRowHolder(inflate);
                }
        }
    }

    /**
     * Meant for mode 0, whose constructor is the only one that puts an ArrayList in items. The
     * list is cleared and refilled in place, so bind code keeps reading the same instance, and
     * then a full rebind is requested.
     */
    public void setItems(List list) {
        ArrayList arrayList = (ArrayList) this.items;
        arrayList.clear();
        arrayList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Meant for mode 0. New albums go on the end and only the new range is reported: with 10
     * albums shown and 5 appended, notifyItemRangeInserted(10, 5) runs. An empty list returns
     * before any notification.
     */
    public void appendItems(List list) {
        ArrayList arrayList = (ArrayList) this.items;
        if (list.isEmpty()) {
            return;
        }
        // size must be read before addAll, because it becomes the start position of the inserted
        // range.
        int size = arrayList.size();
        arrayList.addAll(list);
        notifyItemRangeInserted(size, list.size());
    }

    /**
     * Mode 1 constructor. The handler serves as both callback and listener, and items starts as an
     * empty Kotlin list rather than an ArrayList, so setItems and appendItems do not apply here.
     */
    public ContentAdapter(PlaylistItemHandler action) {
        this.mode = 1;
        this.callback = action;
        this.listener = action;
        this.items = CollectionsKt.emptyList();
    }

    /**
     * Mode 2 constructor. The row action becomes callback and listener, the button action is kept
     * in items, and helper holds an empty row list until setRows is called.
     */
    public ContentAdapter(CacheRowAction rowAction, CacheRowAction buttonAction) {
        this.mode = 2;
        this.callback = rowAction;
        this.listener = rowAction;
        this.items = buttonAction;
        this.helper = CollectionsKt.emptyList();
    }

    /** Mode 2 only: replaces the download rows, which this mode keeps in helper. */
    public void setRows(List list) {
        this.helper = list;
        notifyDataSetChanged();
    }

    /** Rebinds every row (notifyDataSetChanged under the name the cache screen calls it by). */
    public void refresh() {
        notifyDataSetChanged();
    }
}
