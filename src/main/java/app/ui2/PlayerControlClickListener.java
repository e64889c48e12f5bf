/*
 * Handles taps on the player screen's controls, with the branch chosen by kind. Each branch reads
 * shared playback state from PlaybackManager (queue, controller, play mode) and reports empty or
 * blocked cases through MessageDialogs. The mode switch persists and republishes state, and the
 * queue branch builds a bottom sheet on first use and caches it on the activity. The last two
 * branches launch coroutine tasks for the current track on the activity's lifecycle scope.
 */
package app.ui2;

import android.os.Handler;
import android.util.TypedValue;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.playback2.PlayMode;
import app.playback2.PlaybackManager;
import app.playback2.PlaybackState;
import app.task.CoroutineTask;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.selvemex.ting.R;
import com.selvemex.ting.appnew.ui.PlayerActivity;
import s5.MusicRepository;
import databinding.PlayerBinding;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import app.model.TrackItem;
import androidx.media3.session.MediaController;

import java.util.List;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

// kind: 0 closes, 1 switches the play mode, 2 shows the queue, 3 adds the current track to a playlist,
// other values start the task for the current track
public final class PlayerControlClickListener implements View.OnClickListener {
    public PlayerControlClickListener(PlayerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    public final PlayerActivity activity;

    public final int kind;

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                int i = PlayerActivity.COMPANION;
                this.activity.finish();
                return;
            case 1:
                int i2 = PlayerActivity.COMPANION;
                PlaybackManager playbackManager = PlaybackManager.INSTANCE;
                // Ordinal 0 becomes SHUFFLE, 1 becomes REPEAT_ONE and 2 becomes SEQUENCE; any
                // other ordinal throws.
                int ordinal = PlaybackManager.playMode.ordinal();
                PlayMode playMode;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            throw new NoWhenBranchMatchedException();
                        }
                        playMode = PlayMode.SEQUENCE;
                    } else {
                        playMode = PlayMode.REPEAT_ONE;
                    }
                } else {
                    playMode = PlayMode.SHUFFLE;
                }
                PlaybackManager.playMode = playMode;
                // Saved as the enum name under key "mode" in the private preferences file
                // "appnew_playback".
                PlaybackManager.getAppContext().getSharedPreferences("appnew_playback", 0).edit().putString("mode", PlaybackManager.playMode.name()).apply();
                MediaController controller = PlaybackManager.controller;
                // With no controller connected, the mode is stored and published but not pushed to
                // a player here.
                if (controller != null) {
                    PlaybackManager.applyPlayMode(controller);
                }
                // The label below is read from stateFlow after this publish, not from playMode
                // directly.
                PlaybackManager.publishState(null);

                // current state value; the empty marker stands for null
                Object state = PlaybackManager.stateFlow.getValue(), nullMarker = null;
                int modeOrdinal = ((PlaybackState) (state != nullMarker ? state : null)).playMode.ordinal();
                String modeStr;
                // State ordinal 0 shows the sequential-play label, 1 the shuffle label and 2 the
                // single-repeat label.
                if (modeOrdinal != 0) {
                    if (modeOrdinal != 1) {
                        if (modeOrdinal != 2) {
                            throw new NoWhenBranchMatchedException();
                        }
                        modeStr = "单曲循环";
                    } else {
                        modeStr = "随机播放";
                    }
                } else {
                    modeStr = "顺序播放";
                }
                Handler handler1 = MessageDialogs.handler;
                // Shown for 900 ms, with the chosen label appended to the "switched" prefix.
                MessageDialogs.show(this.activity, "已切换：" + modeStr, 900L);
                return;
            case 2:
                int i4 = PlayerActivity.COMPANION;
                QueueAdapter queueAdapter = this.activity.queueAdapter;
                PlaybackManager playbackManager2 = PlaybackManager.INSTANCE;
                List list = PlaybackManager.queue;
                // An empty queue only shows a 1.6 s notice; no sheet is built or shown.
                if (list.isEmpty()) {
                    Handler handler3 = MessageDialogs.handler;
                    MessageDialogs.show(this.activity, "队列为空", 1600L);
                    return;
                }
                BottomSheetDialog queueSheet = this.activity.queueSheet;
                // Built on first use and stored in both queueSheet and queueDialog, so later taps
                // reuse the same sheet.
                if (queueSheet == null) {
                    TypedValue typedValue = new TypedValue();
                    // Uses the theme's bottomSheetDialogTheme when the attribute resolves, and
                    // otherwise the design library's light bottom sheet style.
                    int themeId = this.activity.getTheme().resolveAttribute(R.attr.bottomSheetDialogTheme, typedValue, true)
                            ? typedValue.resourceId : R.style.Theme_Design_Light_BottomSheetDialog;
                    BottomSheetDialog sheet = new BottomSheetDialog(this.activity, themeId);
                    // Feature 1 is Window.FEATURE_NO_TITLE, so the sheet has no title bar.
                    sheet.getDelegate().requestWindowFeature(1);
                    // 16 dp converted to pixels: density 2.75 gives 44 and density 1.5 gives 24.
                    int padding = (int) (16 * this.activity.getResources().getDisplayMetrics().density);
                    if (padding < 0) {
                        padding = 0;
                    }

                    RecyclerView rv = new RecyclerView(sheet.getContext(), null);
                    sheet.getContext();
                    rv.setLayoutManager(new LinearLayoutManager(sheet.getContext()));
                    rv.setAdapter(queueAdapter);
                    rv.setPadding(padding, padding, padding, padding);
                    // With clipToPadding off, rows scroll into the padded edge instead of being
                    // cut off there.
                    rv.setClipToPadding(false);
                    sheet.setContentView(rv);
                    queueSheet = sheet;
                    this.activity.queueSheet = queueSheet;
                    this.activity.queueDialog = queueSheet;
                }
                MediaController controller2 = PlaybackManager.controller;
                // -1 stands for no current item when no controller is connected.
                int p = controller2 != null ? controller2.getCurrentMediaItemIndex() : -1;
                // The adapter gets the live queue and index on every tap, even when the sheet is
                // reused.
                queueAdapter.items = list;
                queueAdapter.currentIndex = p;
                queueAdapter.notifyDataSetChanged();
                queueSheet.show();
                return;
            case 3:
                int i5 = PlayerActivity.COMPANION;
                List list2 = PlaybackManager.queue;
                MediaController controller3 = PlaybackManager.controller;
                int p2 = controller3 != null ? controller3.getCurrentMediaItemIndex() : -1;
                // The controller index is checked against the queue size; -1 or an index past the
                // end gives no track.
                TrackItem trackItem = (p2 >= 0 && p2 < list2.size()) ? (TrackItem) list2.get(p2) : null;
                if (trackItem == null) {
                    Handler handler5 = MessageDialogs.handler;
                    MessageDialogs.show(this.activity, "当前无曲目", 900L);
                    return;
                }
                PlaybackManager playbackManager3 = PlaybackManager.INSTANCE;
                // Only a value equal to true blocks the add, with a 1.6 s notice; any other value
                // lets the add go on.
                if (Intrinsics.areEqual(PlaybackManager.playWhenReady, true)) {
                    Handler handler7 = MessageDialogs.handler;
                    MessageDialogs.show(this.activity, "当前为你创建的戏单，无法添加到戏单", 1600L);
                    return;
                } else {
                    MusicRepository repository = new MusicRepository(this.activity);
                    // Task kind 15 gets a new repository, the activity and the track.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoroutineTask(repository, this.activity, trackItem, null, 15));
                    return;
                }
            default:
                int i6 = PlayerActivity.COMPANION;

                List list3 = PlaybackManager.queue;
                MediaController controller4 = PlaybackManager.controller;
                int p3 = controller4 != null ? controller4.getCurrentMediaItemIndex() : -1;
                // The same bounds check as in the add branch picks the current track.
                TrackItem trackItem2 = (p3 >= 0 && p3 < list3.size()) ? (TrackItem) list3.get(p3) : null;
                if (trackItem2 == null ) {
                    Handler handler9 = MessageDialogs.handler;
                    MessageDialogs.show(this.activity, "当前无曲目", 900L);
                    return;
                } else {

                    PlayerBinding binding = this.activity.binding;
                    // Disabled before the launch so repeated taps cannot start a second task; the
                    // button is not re-enabled in this listener.
                    binding.actionButton.setEnabled(false);
                    // Kind 12 takes no repository, only the activity and the current track.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoroutineTask(this.activity, trackItem2, null, 12));
                    return;

                }

        }
    }
}
