/*
 * Shows one of four lists in a RecyclerView. The constructor used picks the list, and viewType
 * keeps that choice for good. What source and payload hold depends on the type: chat mode keeps
 * its messages in source and an avatar URL in payload, history mode keeps its rows in source and a
 * row callback in payload, and the two grid modes keep a callback in source and their growable
 * item list in payload. getItemCount, getItemViewType, onCreateViewHolder and onBindViewHolder
 * each switch on viewType to read the right field. appendItems, replaceItems, setItems and
 * getItems work on the grid modes' list and tell the RecyclerView after each change.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.selvemex.ting.R;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import collections.CharArrays;
import kotlin.collections.CollectionsKt;
import databinding.GridItemBinding;
import databinding.ItemBinding;
import databinding.HistoryRowBinding;
import kotlin.jvm.functions.Function1;
import imageload.ImageLoader;
import imageload.ImageLoaders;
import app.model.PlaylistItem;
import app.model.PlaylistItem2;
import app.playback.PlayHistoryItem;
import recycler.RecyclerViewAdapter;
import recycler.RecyclerViewHolder;
import imagerequest.ImageRequestBuilder;
import strings.KeyValueFormat;
import app.dispatch.CharSequenceExt;
import app.dispatch.DispatchLambda1;
import app.dispatch.StringUtils;
import transform.ImageTransformation;
import util.ListsKt;
import androidx.viewbinding.ViewBindings;

public final class PlaylistAdapter extends RecyclerViewAdapter {
    // Which list this adapter shows: 0 chat messages, 1 genres, 2 play history, 3 playlists
    public final int viewType;
    /**
     * Holds the chat message list in type 0, the history list in type 2, and the item callback in
     * types 1 and 3; it is not final, so a new history or chat list can be assigned to it.
     */
    public Object source;
    /**
     * Holds the avatar URL String in type 0, the row callback in type 2, and the ArrayList of
     * shown items in types 1 and 3; every cast of it below is only valid for the type that stores
     * that kind of value.
     */
    public final Serializable payload;
    // Types 1 and 3: source under the name the click listeners read the item callback by.
    public Object listener;

    /**
     * Builds the genre grid (type 1): the callback goes into both source and listener, and the
     * item list starts empty, so the count is 0 until items are added.
     */
    public PlaylistAdapter(DispatchLambda1 dispatchLambda1) {
        super();
        this.viewType = 1;
        this.source = dispatchLambda1;
        this.listener = this.source;
        this.payload = new ArrayList();
    }

    /**
     * Types 0 and 2 count the list in source and types 1 and 3 count the payload list; a type 2
     * adapter counts 0 until a list replaces the empty one set by its constructor.
     */
    @Override // recycler.RecyclerViewAdapter
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
                return ((List) this.source).size();
            case 1:
                return ((ArrayList) this.payload).size();
            case 2:
                return ((List) this.source).size();
            default:
                return ((ArrayList) this.payload).size();
        }
    }

    /**
     * Only chat mode has several row kinds: another party's message gives 0, the user's audio
     * message gives 2, and any other user message gives 1; onCreateViewHolder maps these back to
     * layouts.
     */
    @Override // recycler.RecyclerViewAdapter
    public int getItemViewType(int i9) {
        switch (this.viewType) {
            case 0:
                if (!((ChatMessage) ((List) this.source).get(i9)).isUser) {
                    return 0;
                }
                return "audio".equals(((ChatMessage) ((List) this.source).get(i9)).type) ? 2 : 1;
            default:
                return super.getItemViewType(i9);
        }
    }

    @Override // recycler.RecyclerViewAdapter
    public final void onBindViewHolder(RecyclerViewHolder recyclerViewHolder, int i9) {
        int i10;
        switch (this.viewType) {
            case 0:
                // The user's own avatar is a bundled resource, while the other party's avatar
                // comes from the URL held in payload.
                Integer userAvatar = R.mipmap.userhead;
                ChatMessage chatMessage = (ChatMessage) ((List) this.source).get(i9);
                // The time is shown only when more than five minutes passed since the previous message
                if (i9 != 0) {
                    ChatMessage chatMessage2 = (ChatMessage) ((List) this.source).get(i9 - 1);
                    // Timestamps are in milliseconds, as used by new Date below; for example
                    // 12:00:00 followed by 12:04:59 is 299000 ms apart, so the time is hidden,
                    // while 12:05:01 (301000 ms) shows it; the first message always shows its
                    // time.
                    i10 = chatMessage.timestamp - chatMessage2.timestamp <= 300000L ? 0 : 1;
                } else {
                    i10 = 1;
                }
                // A new formatter on each bind, with a 24-hour pattern in the device locale.
                String format = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(chatMessage.timestamp));
                String content = chatMessage.content;
                if (recyclerViewHolder instanceof MessageViewHolder) {
                    MessageViewHolder selfMessageHolder = (MessageViewHolder) recyclerViewHolder;
                    TextView textView = selfMessageHolder.timeView;
                    selfMessageHolder.messageView.setText(content);
                    if (i10 != 0) {
                        // 0 and 8 are View.VISIBLE and View.GONE; GONE also removes the space the
                        // time label would take.
                        textView.setVisibility(0);
                        textView.setText(format);
                    } else {
                        textView.setVisibility(8);
                    }
                    ImageView imageView = selfMessageHolder.avatarView;
                    ImageLoader imageLoader = ImageLoaders.get(imageView.getContext());
                    ImageRequestBuilder requestBuilder = new ImageRequestBuilder(imageView.getContext());
                    requestBuilder.data = userAvatar;
                    requestBuilder.target(imageView);
                    requestBuilder.crossfade();
                    requestBuilder.placeholder(R.mipmap.ic_launcher);
                    requestBuilder.error(R.mipmap.ic_launcher);
                    // Every avatar request, for all three holder kinds, uses the same crossfade, a
                    // launcher-icon placeholder and error image, and one ImageTransformation.
                    requestBuilder.transformations = ListsKt.toImmutableList(CharArrays.asList(new ImageTransformation[]{new ImageTransformation()}));
                    imageLoader.enqueue(requestBuilder.build());
                } else if (recyclerViewHolder instanceof AudioViewHolder) {
                    AudioViewHolder audioMessageHolder = (AudioViewHolder) recyclerViewHolder;
                    TextView textView2 = audioMessageHolder.timeView;
                    // The duration is shown followed by two single quotes, so 5 shows as 5''.
                    audioMessageHolder.durationView.setText(chatMessage.duration + "''");
                    if (i10 != 0) {
                        textView2.setVisibility(0);
                        textView2.setText(format);
                    } else {
                        textView2.setVisibility(8);
                    }
                    ImageView imageView2 = audioMessageHolder.avatarView;
                    ImageLoader imageLoader2 = ImageLoaders.get(imageView2.getContext());
                    ImageRequestBuilder requestBuilder2 = new ImageRequestBuilder(imageView2.getContext());
                    requestBuilder2.data = userAvatar;
                    requestBuilder2.target(imageView2);
                    requestBuilder2.crossfade();
                    requestBuilder2.placeholder(R.mipmap.ic_launcher);
                    requestBuilder2.error(R.mipmap.ic_launcher);
                    requestBuilder2.transformations = ListsKt.toImmutableList(CharArrays.asList(new ImageTransformation[]{new ImageTransformation()}));
                    imageLoader2.enqueue(requestBuilder2.build());
                    // Set on every bind, so a recycled row always triggers the action for the
                    // message now bound to it.
                    audioMessageHolder.audioLayout.setOnClickListener(new ActionClickListener(chatMessage, 1, recyclerViewHolder));
                } else if (recyclerViewHolder instanceof MessageViewHolderSimple) {
                    MessageViewHolderSimple otherMessageHolder = (MessageViewHolderSimple) recyclerViewHolder;
                    TextView textView3 = otherMessageHolder.timeView;
                    otherMessageHolder.messageView.setText(content);
                    if (i10 != 0) {
                        textView3.setVisibility(0);
                        textView3.setText(format);
                    } else {
                        textView3.setVisibility(8);
                    }
                    ImageView imageView3 = otherMessageHolder.avatarView;
                    // Only rows from the other party load the remote avatar URL passed to the chat
                    // constructor.
                    String aiAvatarUrl = (String) this.payload;
                    ImageLoader imageLoader3 = ImageLoaders.get(imageView3.getContext());
                    ImageRequestBuilder requestBuilder3 = new ImageRequestBuilder(imageView3.getContext());
                    requestBuilder3.data = aiAvatarUrl;
                    requestBuilder3.target(imageView3);
                    requestBuilder3.crossfade();
                    requestBuilder3.placeholder(R.mipmap.ic_launcher);
                    requestBuilder3.error(R.mipmap.ic_launcher);
                    requestBuilder3.transformations = ListsKt.toImmutableList(CharArrays.asList(new ImageTransformation[]{new ImageTransformation()}));
                    imageLoader3.enqueue(requestBuilder3.build());
                }
                return;
            case 1:
                BindingViewHolder genreHolder = (BindingViewHolder) recyclerViewHolder;
                Object obj = ((ArrayList) this.payload).get(i9);
                PlaylistItem playlistItem = (PlaylistItem) obj;
                String str4 = playlistItem.cover;
                GridItemBinding gridItemBinding = genreHolder.binding;
                gridItemBinding.title.setText(playlistItem.name);
                TextView textView4 = gridItemBinding.sub;
                int i11 = playlistItem.weight;
                String str5 = "";
                // Weights of zero or below leave the subtitle blank; a positive weight is
                // formatted after the label prefix by KeyValueFormat.format.
                if (i11 > 0) {
                    str5 = "热度 ";
                    str5 = KeyValueFormat.format(str5, i11);
                }
                // The blank value is also written explicitly, so a recycled cell never keeps the
                // previous item's subtitle.
                textView4.setText(str5);
                // Any cover not starting with http (https included) is treated as a relative path
                // and joined to a '/' string through KeyValueFormat.join.
                if (!CharSequenceExt.startsWith(str4, "http", false)) {
                    str4 = KeyValueFormat.join(StringUtils.charToString('/'), str4);
                }
                ImageView imageView4 = gridItemBinding.cover;
                ImageLoader imageLoader4 = ImageLoaders.get(imageView4.getContext());
                ImageRequestBuilder requestBuilder4 = new ImageRequestBuilder(imageView4.getContext());
                requestBuilder4.data = str4;
                requestBuilder4.target(imageView4);
                imageLoader4.enqueue(requestBuilder4.build());
                // The click listener holds the adapter and the bound item, and is replaced on each
                // bind so the cell reports its current item.
                gridItemBinding.root.setOnClickListener(new ActionClickListener(this, 5, playlistItem));
                return;
            case 2:
                PlayHistoryViewHolder historyHolder = (PlayHistoryViewHolder) recyclerViewHolder;
                PlayHistoryItem playHistoryItem = (PlayHistoryItem) ((List) this.source).get(i9);
                long j3 = playHistoryItem.ts;
                String str6 = playHistoryItem.type;
                String str7 = playHistoryItem.subTitle;
                HistoryRowBinding historyRowBinding = historyHolder.binding;
                TextView textView5 = (TextView) historyRowBinding.title;
                ShapeableImageView shapeableImageView = (ShapeableImageView) historyRowBinding.cover;
                TextView textView6 = (TextView) historyRowBinding.time;
                String str8 = playHistoryItem.title;
                // An empty or null title falls back to a fixed placeholder label.
                if (CharSequenceExt.isNullOrEmpty(str8)) {
                    str8 = "未命名";
                }
                textView5.setText(str8);
                TextView textView7 = (TextView) historyRowBinding.subTitle;
                // The type must not be null, because hashCode and equals are called on it. A
                // matching hash is confirmed with equals. For album, track and playlist, an empty
                // subtitle becomes that type's fixed label. For any other type, an empty subtitle
                // becomes "".
                switch (str6.hashCode()) {
                    case 92896879:
                        if (str6.equals("album")) {
                            if (CharSequenceExt.isNullOrEmpty(str7)) {
                                str7 = "专辑";
                                break;
                            }
                        }
                        if (CharSequenceExt.isNullOrEmpty(str7)) {
                            str7 = "";
                            break;
                        }
                        break;
                    case 110621003:
                        if (str6.equals("track")) {
                            if (CharSequenceExt.isNullOrEmpty(str7)) {
                                str7 = "单曲";
                                break;
                            }
                        }
                        if (CharSequenceExt.isNullOrEmpty(str7)) {
                            str7 = "";
                            break;
                        }
                        break;
                    case 1879474642:
                        if (str6.equals("playlist")) {
                            if (CharSequenceExt.isNullOrEmpty(str7)) {
                                str7 = "戏单";
                                break;
                            }
                        }
                        if (CharSequenceExt.isNullOrEmpty(str7)) {
                            str7 = "";
                            break;
                        }
                        break;
                    default:
                        if (CharSequenceExt.isNullOrEmpty(str7)) {
                            str7 = "";
                            break;
                        }
                        break;
                }
                textView7.setText(str7);
                // A timestamp of 0 or less means no time is known, so the label is hidden.
                // Clearing its text as well keeps a recycled row from showing an old time.
                if (j3 > 0) {
                    textView6.setText(historyHolder.dateFormat.format(new Date(j3)));
                    textView6.setVisibility(0);
                } else {
                    textView6.setText("");
                    textView6.setVisibility(8);
                }
                // Picks the fallback icon. Any type other than album and playlist, including
                // unknown ones, gets the track icon.
                int i12;
                if (str6.equals("album")) {
                    i12 = R.drawable.ic_nav_album;
                } else if (str6.equals("playlist")) {
                    i12 = R.drawable.ic_nav_playlist;
                } else {
                    i12 = R.drawable.ic_nav_track;
                }
                // The cover goes through StringUtils.trim before the empty check. With no cover,
                // the type icon is set directly and no image request is made.
                String coverPath = StringUtils.trim(playHistoryItem.cover).toString();
                if (CharSequenceExt.isNullOrEmpty(coverPath)) {
                    shapeableImageView.setImageResource(i12);
                } else {
                    String str9 = coverPath;
                    if (!CharSequenceExt.startsWith(str9, "http", false)) {
                        // A cover that does not start with http is rebuilt from a '/' string, a
                        // literal slash and whatever substringAfterLast returns after the cover's
                        // last '/'.
                        str9 = StringUtils.charToString('/') + "/" + StringUtils.substringAfterLast(str9, '/');
                    }
                    ImageLoader imageLoader5 = ImageLoaders.get(shapeableImageView.getContext());
                    ImageRequestBuilder requestBuilder5 = new ImageRequestBuilder(shapeableImageView.getContext());
                    requestBuilder5.data = str9;
                    requestBuilder5.target(shapeableImageView);
                    // The type icon is used both while loading and on failure, so a failed cover
                    // still shows what kind of entry the row is.
                    requestBuilder5.placeholder(i12);
                    requestBuilder5.error(i12);
                    requestBuilder5.crossfade();
                    imageLoader5.enqueue(requestBuilder5.build());
                }
                ((LinearLayout) historyRowBinding.root).setOnClickListener(new ActionClickListener(historyHolder, 8, playHistoryItem));
                return;
            default:
                BindingViewHolder2 playlistHolder = (BindingViewHolder2) recyclerViewHolder;
                Object obj2 = ((ArrayList) this.payload).get(i9);
                PlaylistItem2 playlistItem2 = (PlaylistItem2) obj2;
                GridItemBinding gridItemBinding2 = playlistHolder.binding;
                TextView textView8 = gridItemBinding2.title;
                ImageView imageView5 = gridItemBinding2.cover;
                textView8.setText(playlistItem2.title);
                // Builds the subtitle from the two counts; for example 12 tracks and 3 favourites
                // give "12 首 · 3 收藏".
                gridItemBinding2.sub.setText(playlistItem2.trackCount + " 首 · " + playlistItem2.favCount + " 收藏");
                String coverPath2 = StringUtils.trim(playlistItem2.cover).toString();
                // With an empty cover, the playlist icon is shown and no image is loaded;
                // otherwise the same relative-path rule as in history rows is used.
                if (CharSequenceExt.isNullOrEmpty(coverPath2)) {
                    imageView5.setImageResource(R.drawable.ic_nav_playlist);
                } else {
                    String str10 = coverPath2;
                    if (!CharSequenceExt.startsWith(str10, "http", false)) {
                        str10 = StringUtils.charToString('/') + "/" + StringUtils.substringAfterLast(str10, '/');
                    }
                    ImageLoader imageLoader6 = ImageLoaders.get(imageView5.getContext());
                    ImageRequestBuilder requestBuilder6 = new ImageRequestBuilder(imageView5.getContext());
                    requestBuilder6.data = str10;
                    requestBuilder6.target(imageView5);
                    requestBuilder6.placeholder(R.drawable.ic_nav_playlist);
                    requestBuilder6.error(R.drawable.ic_nav_playlist);
                    requestBuilder6.crossfade();
                    imageLoader6.enqueue(requestBuilder6.build());
                }
                // Replaced on each bind, like the other listeners, so the cell reports the
                // playlist it now shows.
                gridItemBinding2.root.setOnClickListener(new ActionClickListener(this, 9, playlistItem2));
                return;
        }
    }

    @Override // recycler.RecyclerViewAdapter
    public final RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i9) {
        switch (this.viewType) {
            case 0:
                LayoutInflater layoutInflaterFrom = LayoutInflater.from(viewGroup.getContext());
                // View type 1 gets the right-side text layout, 2 the right-side audio layout, and
                // any other value, in practice 0, the left-side layout.
                if (i9 == 1) {
                    View viewInflate = layoutInflaterFrom.inflate(R.layout.item_chat_right, viewGroup, false);
                    return new MessageViewHolder(viewInflate);
                }
                if (i9 != 2) {
                    View viewInflate2 = layoutInflaterFrom.inflate(R.layout.item_chat_left, viewGroup, false);
                    return new MessageViewHolderSimple(viewInflate2);
                }
                View viewInflate3 = layoutInflaterFrom.inflate(R.layout.item_chat_right_audio, viewGroup, false);
                return new AudioViewHolder(viewInflate3);
            case 1:
                View viewInflate4 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_genre_grid, viewGroup, false);
                // The id is updated before each lookup, so if a child view is missing, the
                // exception names the first missing one.
                int i10 = R.id.cover;
                ImageView imageView = ViewBindings.findChildViewById(viewInflate4, R.id.cover);
                if (imageView != null) {
                    i10 = R.id.sub;
                    TextView textView = ViewBindings.findChildViewById(viewInflate4, R.id.sub);
                    if (textView != null) {
                        i10 = R.id.title;
                        TextView textView2 = ViewBindings.findChildViewById(viewInflate4, R.id.title);
                        if (textView2 != null) {
                            return new BindingViewHolder(new ItemBinding((MaterialCardView) viewInflate4, imageView, textView, textView2));
                        }
                    }
                }
                // A layout without cover, sub and title views cannot be bound, so creation fails
                // at once instead of failing later during bind.
                throw new NullPointerException("Missing required view with ID: ".concat(viewInflate4.getResources().getResourceName(i10)));
            case 2:
                View viewInflate5 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_history_row, viewGroup, false);
                int i11 = R.id.cover;
                ShapeableImageView shapeableImageView = ViewBindings.findChildViewById(viewInflate5, R.id.cover);
                if (shapeableImageView != null) {
                    i11 = R.id.subTitle;
                    TextView textView3 = ViewBindings.findChildViewById(viewInflate5, R.id.subTitle);
                    if (textView3 != null) {
                        i11 = R.id.time;
                        TextView textView4 = ViewBindings.findChildViewById(viewInflate5, R.id.time);
                        if (textView4 != null) {
                            i11 = R.id.title;
                            TextView textView5 = ViewBindings.findChildViewById(viewInflate5, R.id.title);
                            if (textView5 != null) {
                                // Each history holder gets the row callback from payload; listener
                                // is never set in this mode.
                                return new PlayHistoryViewHolder(new HistoryRowBinding((LinearLayout) viewInflate5, shapeableImageView, textView3, textView4, textView5), (DispatchLambda1) this.payload);
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(viewInflate5.getResources().getResourceName(i11)));
            default:
                View viewInflate6 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_playlist_grid, viewGroup, false);
                int i12 = R.id.cover;
                ImageView imageView2 = ViewBindings.findChildViewById(viewInflate6, R.id.cover);
                if (imageView2 != null) {
                    i12 = R.id.sub;
                    TextView textView6 = ViewBindings.findChildViewById(viewInflate6, R.id.sub);
                    if (textView6 != null) {
                        i12 = R.id.title;
                        TextView textView7 = ViewBindings.findChildViewById(viewInflate6, R.id.title);
                        if (textView7 != null) {
                            return new BindingViewHolder2(new ItemBinding((MaterialCardView) viewInflate6, imageView2, textView6, textView7));
                        }
                    }
                }
                // The same check as for the genre grid, applied to the playlist grid layout.
                throw new NullPointerException("Missing required view with ID: ".concat(viewInflate6.getResources().getResourceName(i12)));
        }
    }

    /**
     * Valid only for types 1 and 3, whose payload is the item ArrayList. An empty input returns
     * before any change or notification.
     */
    public void appendItems(List newItems) {
        ArrayList current = (ArrayList) this.payload;
        if (newItems.isEmpty()) {
            return;
        }
        // Only the new range is announced, starting at the old size; for example, 20 items plus 10
        // new ones gives notifyItemRangeInserted(20, 10).
        int size = current.size();
        current.addAll(newItems);
        notifyItemRangeInserted(size, newItems.size());
    }

    /** replaceItems under the name the search screen and the playlists refresh call it by. */
    public void setItems(List newItems) {
        replaceItems(newItems);
    }

    /** Types 1 and 3: the shown items (the payload list). */
    public ArrayList getItems() {
        return (ArrayList) this.payload;
    }

    /**
     * Valid only for types 1 and 3. The list is cleared and refilled in place, and one full
     * data-set change redraws every cell.
     */
    public void replaceItems(List newItems) {
        ArrayList current = (ArrayList) this.payload;
        current.clear();
        current.addAll(newItems);
        notifyDataSetChanged();
    }

    /**
     * Builds the playlist grid (type 3), with the same field layout as the genre grid.
     */
    public PlaylistAdapter(Function1 itemAction) {
        super();
        this.viewType = 3;
        this.source = itemAction;
        this.listener = this.source;
        this.payload = new ArrayList();
    }

    /**
     * Builds the history list (type 2). The byte parameter only tells this overload apart from the
     * genre constructor and is not read. The history list starts empty.
     */
    public PlaylistAdapter(DispatchLambda1 dispatchLambda1, byte b9) {
        super();
        this.viewType = 2;
        this.payload = dispatchLambda1;
        this.source = CollectionsKt.emptyList();
    }

    /**
     * Builds the chat view (type 0). It uses the given message list directly as source and keeps
     * the other party's avatar URL in payload.
     */
    public PlaylistAdapter(String str, ArrayList arrayList) {
        super();
        this.viewType = 0;
        this.source = arrayList;
        this.payload = str;
    }

}
