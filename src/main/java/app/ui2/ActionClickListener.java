/*
 * A single View.OnClickListener whose int kind picks the action to run when a view is clicked; the
 * target and argument objects are cast to whatever that action needs. Kinds 0 through 12 cover
 * sending a chat message, playing a chat audio clip, forwarding list items to adapter callbacks,
 * opening registration, switching main tabs, reloading playlists, re-running a search and
 * reporting track clicks. Any other kind runs a Snackbar action and then dismisses the bar. A kind
 * paired with the wrong target or argument types fails with a ClassCastException when clicked.
 */
package app.ui2;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.EditText;

import kotlin.collections.CollectionsKt;
import app.databinding.MyPlaylistsBinding;
import app.databinding.SearchBinding;
import app.dispatch.DispatchLambda1;
import app.dispatch.StringUtils;
import fragment.BaseFragment;
import androidx.fragment.app.Fragment;
import androidx.activity.result.ActivityResultLauncher;
import com.google.android.material.snackbar.Snackbar;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.model.AlbumItem;
import app.model.PlaylistItem2;
import app.model.PlaylistItem;
import app.playback.PlayHistoryItem;
import recycler.RecyclerViewHolder;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.textfield.TextInputEditText;
import com.selvemex.ting.R;
import com.selvemex.ting.appnew.ui.AIChatActivity;
import com.selvemex.ting.appnew.ui.AuthActivity;
import com.selvemex.ting.appnew.ui.MainActivity;
import com.selvemex.ting.appnew.ui.MyPlaylistsActivity;
import com.selvemex.ting.appnew.ui.RegisterActivity;
import com.selvemex.ting.appnew.ui.SearchActivity;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Picks the switch branch in onClick. The meaning of target and argument depends entirely on
     * this value.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public ActionClickListener(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        // Each case casts target and argument itself, so the constructor checks nothing and a
        // mismatch only shows up on the first click.
        switch (this.kind) {
            case 0:
                EditText input = (EditText) this.target;
                AIChatActivity activity = (AIChatActivity) this.argument;
                int i = AIChatActivity.UNSET_INDEX;
                // Trimming first means input made only of whitespace counts as empty and sends
                // nothing.
                String text = StringUtils.trim(input.getText().toString()).toString();
                if (text.length() > 0) {
                    // The user's own message is shown and the field cleared before the reply work
                    // starts, so the text appears at once rather than after the network round
                    // trip.
                    activity.addMessage(new ChatMessage(null, text, true, 0L, null, 0, 121));
                    input.setText("");
                    activity.scrollToBottom();
                    // Launched in the activity's lifecycle scope with the trimmed text, so the
                    // reply job is cancelled if the activity is destroyed.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SpeakReplyCoroutine(activity, text, null, 0));
                }
                break;
            case 1:
                ChatMessage message = (ChatMessage) this.target;
                RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) this.argument;
                String url = message.audioUrl;
                AnimationDrawable drawable = null;
                // An empty audio URL makes the click do nothing: no icon change and no player.
                if (url.length() > 0) {
                    MediaPlayer player = null;
                    try {
                        ((AudioViewHolder) recyclerViewHolder).iconView.setImageResource(R.drawable.anim_audio_playing);
                        Drawable d = ((AudioViewHolder) recyclerViewHolder).iconView.getDrawable();
                        // The animation only runs if the resource inflates to an
                        // AnimationDrawable. Otherwise drawable stays null and null is what the
                        // completion and error listeners receive.
                        if (d instanceof AnimationDrawable) {
                            drawable = (AnimationDrawable) d;
                        }
                        if (drawable != null) {
                            drawable.start();
                        }
                        // Each click makes a new MediaPlayer; the completion or error listener (or the
                        // catch below) releases it, and playback starts from the prepared listener
                        // once async preparation ends.
                        player = new MediaPlayer();
                        player.setDataSource(url);
                        player.setOnPreparedListener(new PlayerStartListener());
                        player.setOnCompletionListener(new AudioCompletionListener(recyclerViewHolder, drawable));
                        player.setOnErrorListener(new AudioSignalErrorListener(recyclerViewHolder, drawable));
                        player.prepareAsync();
                    } catch (Exception e) {
                        // Covers failures such as a bad data source. The half-built player is
                        // released and the icon goes back to the static signal image instead of
                        // staying animated.
                        e.printStackTrace();
                        if (player != null) {
                            player.release();
                        }
                        ((AudioViewHolder) recyclerViewHolder).iconView.setImageResource(R.drawable.ic_audio_signal_3);
                    }
                }
                break;
            case 2:
                // Kinds 2 and 3 both hand the clicked album to the adapter's listener. They differ
                // only in the function type the listener is cast to, which must match how the
                // adapter was built.
                ContentAdapter adapter = (ContentAdapter) this.target;
                AlbumItem item = (AlbumItem) this.argument;
                ((Function1) adapter.listener).invoke(item);
                break;
            case 3:
                ContentAdapter adapter2 = (ContentAdapter) this.target;
                AlbumItem item2 = (AlbumItem) this.argument;
                ((PlaylistItemHandler) adapter2.listener).invoke(item2);
                break;
            case 4:
                ActivityResultLauncher launcher = (ActivityResultLauncher) this.target;
                AuthActivity activity2 = (AuthActivity) this.argument;
                int i2 = AuthActivity.UNSET_INDEX;
                // Started through the result launcher rather than startActivity, so the auth
                // screen gets the registration result back.
                launcher.launch(new Intent(activity2, RegisterActivity.class));
                break;
            case 5:
                // Kinds 5 and 9 forward a playlist item to the adapter's listener. Kind 5 expects
                // a DispatchLambda1 and a PlaylistItem, kind 9 a Function1 and a PlaylistItem2.
                PlaylistAdapter adapter3 = (PlaylistAdapter) this.target;
                PlaylistItem item3 = (PlaylistItem) this.argument;
                ((DispatchLambda1) adapter3.listener).invoke(item3);
                break;
            case 6:
                MainActivity activity3 = (MainActivity) this.target;
                Tab tab = (Tab) this.argument;
                int i3 = MainActivity.UNSET_INDEX;
                // The tab is marked selected first, then its fragment replaces whatever fragment
                // the container holds.
                activity3.selectTab(tab);
                Fragment fragment = tab.fragment;
                activity3.getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragmentContainer, fragment).commit();
                break;
            case 7:
                MyPlaylistsActivity activity4 = (MyPlaylistsActivity) this.target;
                PlaylistAdapter adapter4 = (PlaylistAdapter) this.argument;
                int i4 = MyPlaylistsActivity.UNSET_INDEX;
                Intrinsics.checkNotNullParameter(activity4, "this$0");
                Intrinsics.checkNotNullParameter(adapter4, "$adapter");
                MyPlaylistsBinding binding = activity4.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // 0 is View.VISIBLE. Playlists are reloaded only while the progress bar is hidden,
                // so tapping during a load does not start a second one.
                if (binding.progress.getVisibility() != 0) {
                    activity4.loadPlaylists(adapter4);
                    break;
                }
                break;
            case 8:
                PlayHistoryViewHolder holder = (PlayHistoryViewHolder) this.target;
                PlayHistoryItem item4 = (PlayHistoryItem) this.argument;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(item4, "$item");
                holder.onClick.invoke(item4);
                break;
            case 9:
                PlaylistAdapter adapter5 = (PlaylistAdapter) this.target;
                PlaylistItem2 item5 = (PlaylistItem2) this.argument;
                ((Function1) adapter5.listener).invoke(item5);
                break;
            case 10:
                PlaylistsFragment fragment2 = (PlaylistsFragment) this.target;
                PlaylistAdapter adapter6 = (PlaylistAdapter) this.argument;
                // A reload is ignored while a page is still loading. Otherwise paging restarts at
                // page 0 with hasMore set and the list emptied, so stale items and an old page
                // index cannot mix with the new load.
                if (!fragment2.loading) {
                    fragment2.page = 0;
                    fragment2.hasMore = true;
                    adapter6.setItems(CollectionsKt.emptyList());
                    fragment2.showEmptyText("加载中…");
                    fragment2.setProgressVisible(true);
                    fragment2.loadMore(adapter6);
                    break;
                }
                break;
            case 11:
                SearchActivity activity5 = (SearchActivity) this.target;
                String w = (String) this.argument;
                int i5 = SearchActivity.UNSET_INDEX;
                Intrinsics.checkNotNullParameter(activity5, "this$0");
                Intrinsics.checkNotNullParameter(w, "$w");
                // Uses the search term held by this listener: it goes into the search box and the
                // search runs at once. The binding and all three adapters must already be
                // initialised, or an uninitialized-property exception is thrown.
                SearchBinding binding2 = activity5.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextInputEditText) binding2.searchInput).setText(w);
                // The selection at w.length() puts the cursor after the inserted term. For "abc"
                // it lands at 3.
                SearchBinding binding3 = activity5.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextInputEditText) binding3.searchInput).setSelection(w.length());
                ContentAdapter albumAdapter = activity5.albumAdapter;
                if (albumAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("albumAdapter");
                    throw null;
                }
                PlaylistAdapter playlistAdapter = activity5.playlistAdapter;
                if (playlistAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playlistAdapter");
                    throw null;
                }
                TrackAdapter trackAdapter = activity5.trackAdapter;
                if (trackAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("trackAdapter");
                    throw null;
                }
                activity5.search(albumAdapter, playlistAdapter, trackAdapter);
                break;
            case 12:
                RecyclerViewHolder holder2 = (CardViewHolder) this.target;
                TrackAdapter adapter7 = (TrackAdapter) this.argument;
                Intrinsics.checkNotNullParameter(holder2, "$holder");
                Intrinsics.checkNotNullParameter(adapter7, "this$0");
                // -1 is RecyclerView.NO_POSITION, returned when the holder is no longer bound, for
                // example mid-removal. Such clicks are dropped rather than indexing tracks with
                // -1.
                int b = holder2.getAdapterPosition();
                if (b != -1) {
                    Function2 onItemAction = adapter7.onItemAction;
                    if (onItemAction != null) {
                        // The position is read at click time, not bind time, so the item passed to
                        // onItemAction matches the row's current place in tracks.
                        Object obj = adapter7.tracks.get(b);
                        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
                        onItemAction.invoke(obj, Integer.valueOf(b));
                        break;
                    }
                }
                break;
            default:
                // Any kind above 12 lands here, with a Snackbar as target and the caller's action
                // listener as argument.
                Snackbar helper = (Snackbar) this.target;
                View.OnClickListener onClickListener = (View.OnClickListener) this.argument;
                // The user's action runs first, then the bar is dismissed.
                onClickListener.onClick(view);
                helper.dismiss();
                break;
        }
    }
}
