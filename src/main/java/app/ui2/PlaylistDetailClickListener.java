/*
 * Routes clicks on the playlist detail screen to one of five actions chosen by type: close the
 * screen, start or finish an edit of the track order, play the list, launch a background job, or
 * end editing with finishEditing(true). The edit and play paths work from copies of the adapter's
 * tracks list, so later changes in the adapter do not alter the snapshot or the list being played.
 * Longer work is launched as coroutines in the activity's lifecycle scope, which ties it to that
 * activity.
 */
package app.ui2;

import android.os.Handler;
import android.view.View;

import com.selvemex.ting.appnew.ui.PlaylistDetailActivity;

import java.util.ArrayList;
import java.util.List;

import app.task.CoroutineTask;
import b8.PlaylistDetailBinding;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.model.TrackItem;
import s5.MusicRepository;
import com.google.android.material.snackbar.Snackbar;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;

public final class PlaylistDetailClickListener implements View.OnClickListener {
    // selects which of the screen's buttons this listener serves
    public final int type;
    public final PlaylistDetailActivity activity;

    public PlaylistDetailClickListener(PlaylistDetailActivity playlistDetailActivity, int i) {
        this.type = i;
        this.activity = playlistDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                int staticInit = PlaylistDetailActivity.STATIC_INIT;
                PlaylistDetailActivity current = this.activity;
                Intrinsics.checkNotNullParameter(current, "this$0");
                current.finish();
                return;
            }
            case 1: {
                int staticInit = PlaylistDetailActivity.STATIC_INIT;
                PlaylistDetailActivity playlistDetailActivity = this.activity;
                boolean loaded = playlistDetailActivity.loaded;
                // Nothing happens until the playlist has loaded. After that, the editing flag
                // decides whether this tap starts an edit or finishes one.
                if (loaded) {
                    boolean editing = playlistDetailActivity.editing;
                    if (!editing) {
                        if (!editing && loaded) {
                            // enter edit mode: remember the current order and let rows be removed
                            playlistDetailActivity.editing = true;
                            TrackAdapter trackAdapter = playlistDetailActivity.trackAdapter;
                            if (trackAdapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("trackAdapter");
                                throw null;
                            }
                            // The order at the start of the edit is kept on the activity as a
                            // copy, so dragging or removing rows in the adapter does not change
                            // it.
                            playlistDetailActivity.editTracks = CollectionsKt.toList(trackAdapter.tracks);
                            PlaylistDetailBinding playlistDetailBinding = playlistDetailActivity.binding;
                            if (playlistDetailBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            playlistDetailBinding.editButton.setText("保存");
                            TrackAdapter trackAdapter2 = playlistDetailActivity.trackAdapter;
                            if (trackAdapter2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("trackAdapter");
                                throw null;
                            }
                            // A type 0 TrackActionHandler removes the row at the tapped position
                            // and offers an undo. It replaces whatever row action the adapter held
                            // before.
                            TrackActionHandler trackActionHandler = new TrackActionHandler(playlistDetailActivity, 0);
                            trackAdapter2.editMode = true;
                            trackAdapter2.onItemAction = trackActionHandler;
                            // A full refresh is needed because every visible row must rebind to
                            // show its delete button and to drop its tap and long-press listeners.
                            trackAdapter2.notifyDataSetChanged();
                            PlaylistDetailBinding playlistDetailBinding2 = playlistDetailActivity.binding;
                            if (playlistDetailBinding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Snackbar.make(playlistDetailBinding2.root, "拖拽排序 / 点击删除，完成后点右侧保存", Snackbar.LENGTH_SHORT).show();
                        }
                    } else if (editing) {
                        // If the order is unchanged, editing ends with finishEditing(false) and no
                        // task is launched.
                        if (!playlistDetailActivity.hasOrderChanged()) {
                            playlistDetailActivity.finishEditing(false);
                        } else {
                            TrackAdapter trackAdapter = playlistDetailActivity.trackAdapter;
                            if (trackAdapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("trackAdapter");
                                throw null;
                            }
                            Iterable iterable = CollectionsKt.toList(trackAdapter.tracks);
                            // Each track is mapped to its integer id in its current order. For
                            // example, rows with ids 7, 3 and 9 after dragging give [7, 3, 9]. The
                            // list is pre-sized from the collection size.
                            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                            for (TrackItem trackItem : (Iterable<TrackItem>) iterable) {
                                arrayList.add(Integer.valueOf(trackItem.id));
                            }
                            PlaylistDetailBinding playlistDetailBinding = playlistDetailActivity.binding;
                            if (playlistDetailBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // The button is disabled and the progress indicator shown before
                            // launching, so another tap cannot start a second task while this one
                            // runs.
                            playlistDetailBinding.editButton.setEnabled(false);
                            playlistDetailActivity.setProgressVisible(true);
                            MusicRepository musicRepository = new MusicRepository(playlistDetailActivity);
                            // The task gets the repository, the activity and the id list. It runs
                            // in the activity's lifecycle scope, so it is cancelled if the
                            // activity is destroyed.
                            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(playlistDetailActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoroutineTask(musicRepository, playlistDetailActivity, arrayList, null, 14));
                        }
                    }
                }
                return;
            }
            case 2: {
                int staticInit = PlaylistDetailActivity.STATIC_INIT;
                PlaylistDetailActivity playlistDetailActivity2 = this.activity;
                TrackAdapter trackAdapter = playlistDetailActivity2.trackAdapter;
                if (trackAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("trackAdapter");
                    throw null;
                }
                // An empty list only shows a message for 1600 ms and starts nothing.
                List tracks = CollectionsKt.toList(trackAdapter.tracks);
                if (tracks.isEmpty()) {
                    Handler handler = MessageDialogs.handler;
                    MessageDialogs.show(playlistDetailActivity2, "暂无曲目", 1600L);
                } else {
                    // The search for a playable track starts at index 0. A negative result is
                    // treated as "nothing playable", and only the message is shown.
                    int startIndex = playlistDetailActivity2.findPlayableIndex(0, tracks);
                    if (startIndex < 0) {
                        Handler handler = MessageDialogs.handler;
                        MessageDialogs.show(playlistDetailActivity2, "权限不足，请升级用户等级！", 1600L);
                    } else {
                        // When the first playable track is not the first row, the same message is
                        // shown but playback still starts there. For example, if rows 0 and 1 are
                        // locked and row 2 is playable, startIndex is 2.
                        if (startIndex != 0) {
                            Handler handler = MessageDialogs.handler;
                            MessageDialogs.show(playlistDetailActivity2, "权限不足，请升级用户等级！", 1600L);
                        }
                        // PlaylistPlayTask gets the whole copied list plus the start index, not
                        // just one track.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(playlistDetailActivity2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlaylistPlayTask(playlistDetailActivity2, tracks, startIndex, null, 1));
                    }
                }
                return;
            }
            case 3: {
                int staticInit = PlaylistDetailActivity.STATIC_INIT;
                PlaylistDetailActivity playlistDetailActivity3 = this.activity;
                // Type 3 launches a BackgroundJob for the activity in its lifecycle scope and
                // returns at once.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(playlistDetailActivity3), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BackgroundJob(playlistDetailActivity3, null, 2));
                return;
            }
            default: {
                int staticInit = PlaylistDetailActivity.STATIC_INIT;
                // Any type outside 0 to 3 ends editing with finishEditing(true), unlike the false
                // passed when the order is unchanged.
                this.activity.finishEditing(true);
                return;
            }
        }
    }
}
