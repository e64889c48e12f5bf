/*
 * Handles a row action from the playlist detail track list, receiving the track and its position.
 * Type 0 takes the track at that position out of the adapter's list, refreshes the activity's
 * displayedTracks, and shows a snackbar whose action puts the track back. Other types copy the
 * list and play from the tapped row, or from the next track the player allows when that row's
 * access level is refused. The track argument is only null-checked; each branch works from the
 * position and the adapter's current list.
 */
package app.ui2;

import android.os.Handler;

import com.selvemex.ting.appnew.ui.PlaylistDetailActivity;

import java.util.ArrayList;
import java.util.List;

import b8.PlaylistDetailBinding;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.model.TrackItem;
import com.google.android.material.snackbar.Snackbar;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;

public final class TrackActionHandler extends Lambda implements Function2 {
    // 0: remove the track at a position (with undo), otherwise: play from that position
    public final int type;
    public final PlaylistDetailActivity activity;

    public TrackActionHandler(PlaylistDetailActivity playlistDetailActivity, int i) {
        super(2);
        this.type = i;
        this.activity = playlistDetailActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                TrackItem trackItem = (TrackItem) obj;
                // The position is read through Number, so any boxed numeric type passed by the
                // caller works.
                int position = ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter(trackItem, "<anonymous parameter 0>");
                PlaylistDetailActivity playlistDetailActivity = this.activity;
                TrackAdapter trackAdapter = playlistDetailActivity.trackAdapter;
                if (trackAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("trackAdapter");
                    throw null;
                }
                ArrayList arrayList = trackAdapter.tracks;
                TrackItem removedTrack = null;
                // A position outside 0..lastIndex removes nothing, so removedTrack stays null and
                // no snackbar appears. For example, position 5 on a five-row list is skipped.
                if (position >= 0 && position <= CollectionsKt.getLastIndex(arrayList)) {
                    Object removed = arrayList.remove(position);
                    Intrinsics.checkNotNullExpressionValue(removed, "removeAt(...)");
                    TrackItem trackItem3 = (TrackItem) removed;
                    // Only the removed row is notified, rather than refreshing the whole list.
                    trackAdapter.notifyItemRemoved(position);
                    removedTrack = trackItem3;
                }
                if (removedTrack != null) {
                    TrackAdapter trackAdapter2 = playlistDetailActivity.trackAdapter;
                    if (trackAdapter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("trackAdapter");
                        throw null;
                    }
                    // displayedTracks gets a copy of the list after removal, so it matches what is
                    // on screen.
                    playlistDetailActivity.displayedTracks = CollectionsKt.toList(trackAdapter2.tracks);
                    PlaylistDetailBinding playlistDetailBinding = playlistDetailActivity.binding;
                    if (playlistDetailBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Snackbar snackbar = Snackbar.make(playlistDetailBinding.root, "已移除：" + removedTrack.title, Snackbar.LENGTH_SHORT);
                    // The undo listener keeps the original position and the removed track, and
                    // reinserts at that position clamped to the list size at the time of the tap.
                    snackbar.setAction("撤销", new UndoRemoveClickListener(playlistDetailActivity, position, removedTrack));
                    snackbar.show();
                }
                return Unit.INSTANCE;
            default:
                TrackItem trackItem4 = (TrackItem) obj;
                int position2 = ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter(trackItem4, "<anonymous parameter 0>");
                PlaylistDetailActivity playlistDetailActivity2 = this.activity;
                TrackAdapter trackAdapter3 = playlistDetailActivity2.trackAdapter;
                if (trackAdapter3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("trackAdapter");
                    throw null;
                }
                // PlaylistPlayTask receives this copy, so later edits to the adapter do not change
                // the list being played.
                List tracks = CollectionsKt.toList(trackAdapter3.tracks);
                if (!tracks.isEmpty()) {
                    // getOrNull gives null for an out-of-range position, which ends the call with
                    // no playback.
                    TrackItem trackItem5 = (TrackItem) CollectionsKt.getOrNull(tracks, position2);
                    if (trackItem5 != null) {
                        int index = position2;
                        if (!playlistDetailActivity2.getPlayer().canPlay(trackItem5.accessLevel)) {
                            Handler handler = MessageDialogs.handler;
                            MessageDialogs.show(playlistDetailActivity2, "权限不足，请升级用户等级！", 1600L);
                            // look for the next playable track, wrapping around to the start
                            int i = index + 1;
                            // For example, with 4 tracks and a refused tap at index 3, i becomes
                            // 4. That is past lastIndex 3, so the search restarts at 0.
                            if (i > CollectionsKt.getLastIndex(tracks)) {
                                i = 0;
                            }
                            index = playlistDetailActivity2.findPlayableIndex(i, tracks);
                        }
                        // A negative index means no playable track was found, so nothing is
                        // launched; the message has already been shown.
                        if (index >= 0) {
                            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(playlistDetailActivity2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlaylistPlayTask(playlistDetailActivity2, tracks, index, null, 0));
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
