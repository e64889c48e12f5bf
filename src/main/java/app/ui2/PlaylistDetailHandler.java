/*
 * Two callbacks for PlaylistDetailActivity in one Function1, picked by mode: 0 takes a TrackItem
 * and starts a CoroutineTask with a new MusicRepository in the activity's lifecycle scope, and any
 * other mode is the body of a back-press callback. The back path asks before discarding reordered
 * tracks while editing and otherwise closes the screen.
 */
package app.ui2;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.LifecycleOwnerKt;

import app.task.CoroutineTask;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.selvemex.ting.appnew.ui.PlaylistDetailActivity;

import s5.MusicRepository;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.model.TrackItem;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class PlaylistDetailHandler extends Lambda implements Function1 {
    public final int mode;
    public final PlaylistDetailActivity activity;

    public PlaylistDetailHandler(PlaylistDetailActivity activity, int mode) {
        super(1);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0: {
                TrackItem track = (TrackItem) obj;
                // Throws NullPointerException if invoked with null, before any work starts.
                Intrinsics.checkNotNullParameter(track, "t");
                PlaylistDetailActivity playlistDetailActivity = this.activity;
                // A fresh repository is made per tap and handed to the task; the lifecycle scope
                // cancels the task when the activity is destroyed.
                MusicRepository musicRepository = new MusicRepository(playlistDetailActivity);
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(playlistDetailActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoroutineTask(musicRepository, playlistDetailActivity, track, null, 15));
                return Unit.INSTANCE;
            }

            default: {
                Intrinsics.checkNotNullParameter((OnBackPressedCallback) obj, "$this$addCallback");
                PlaylistDetailActivity playlistDetailActivity = this.activity;
                // Both conditions are needed: editing without a changed order, or not editing at
                // all, closes at once.
                if (playlistDetailActivity.editing && playlistDetailActivity.hasOrderChanged()) {
                    MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(playlistDetailActivity, 0);
                    dialogBuilder.setTitle("放弃编辑？");
                    dialogBuilder.setMessage("你对曲目列表的修改还未保存，确定要放弃吗？");
                    // A null listener on the negative button only dismisses the dialog, leaving
                    // the user in edit mode.
                    dialogBuilder.setNegativeButton("继续编辑", null);
                    dialogBuilder.setPositiveButton("放弃", new DialogClickListener(playlistDetailActivity, 1));
                    dialogBuilder.show();
                } else {
                    playlistDetailActivity.finish();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
