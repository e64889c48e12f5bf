/*
 * Handles three clicks on the track detail screen, chosen by kind. Kind 0 closes the screen and
 * kind 1 tries to play the current track. Any other value starts a task in the activity's
 * lifecycle scope with a new MusicRepository and the track. Branch 1 and the default branch do
 * nothing when no track is loaded.
 */
package app.ui2;

import android.os.Handler;
import android.view.View;

import com.selvemex.ting.appnew.ui.TrackDetailActivity;

import androidx.lifecycle.LifecycleOwnerKt;
import app.playback.AuthStore;
import app.model.TrackItem;
import s5.MusicRepository;
import app.task.CoroutineTask;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

public final class TrackDetailClickListener implements View.OnClickListener {
    public final int kind;
    public final TrackDetailActivity detailActivity;

    public TrackDetailClickListener(TrackDetailActivity trackDetailActivity, int kind) {
        this.kind = kind;
        this.detailActivity = trackDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        TrackDetailActivity detailActivity = this.detailActivity;
        switch (kind) {
            case 0: {
                int requestCode = TrackDetailActivity.requestCode;
                detailActivity.finish();
                return;
            }
            case 1: {
                int requestCode = TrackDetailActivity.requestCode;
                TrackItem trackItem = detailActivity.track;
                if (trackItem != null) {
                    // Playback is gated on the auth store's canPlay for the track's level. A
                    // refusal shows a message that the user's level is too low and starts nothing.
                    if (!detailActivity.getAuthStore().canPlay(trackItem.level)) {
                        Handler handler = MessageDialogs.handler;
                        MessageDialogs.show(detailActivity, "权限不足，请升级用户等级！", 1600L);
                        return;
                    } else {
                        // The play coroutine runs in the activity's lifecycle scope, so it is
                        // cancelled if the activity is destroyed.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(detailActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new androidx.lifecycle.g0_2(detailActivity, trackItem, null, 7));
                        return;
                    }
                }
                return;
            }
            default: {
                int requestCode = TrackDetailActivity.requestCode;
                TrackItem trackItem2 = detailActivity.track;
                if (trackItem2 != null) {
                    // A fresh repository is built on every click and handed to the task along with
                    // the activity and the track.
                    MusicRepository musicRepository = new MusicRepository(detailActivity);
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(detailActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoroutineTask(musicRepository, detailActivity, trackItem2, null, 15));
                    return;
                }
                return;
            }
        }
    }
}
