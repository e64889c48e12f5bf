/*
 * Handles three clicks on AlbumDetailActivity, chosen by mode: 0 closes the screen, 1 starts
 * playing the album's tracks, and any other mode launches a BackgroundJob coroutine. Both
 * coroutines run in the activity's lifecycle scope, which cancels them when the activity is
 * destroyed.
 */
package app.ui2;

import android.os.Handler;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.selvemex.ting.appnew.ui.AlbumDetailActivity;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import app.model.TrackItem;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class AlbumDetailClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; the view passed to onClick plays no part in choosing the action.
     */
    public final int mode;
    public final AlbumDetailActivity activity;

    public AlbumDetailClickListener(AlbumDetailActivity albumDetailActivity, int i) {
        this.mode = i;
        this.activity = albumDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        int i;
        int i2 = this.mode;
        int i3 = 0;
        AlbumDetailActivity albumDetailActivity = this.activity;
        switch (i2) {
            case 0:
                int i4 = AlbumDetailActivity.FLAGS;
                Intrinsics.checkNotNullParameter(albumDetailActivity, "this$0");
                albumDetailActivity.finish();
                return;
            case 1:
                int i5 = AlbumDetailActivity.FLAGS;
                AlbumDetailActivity albumDetailActivity2 = this.activity;
                List list = albumDetailActivity2.tracks;
                // Non-empty check; an empty track list falls through to the no-tracks message
                // below.
                if (true ^ list.isEmpty()) {
                    // index of the first track the user may play, or -1
                    Iterator it = list.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            // Scans in list order, asking the activity's access policy about each
                            // track's access level and stopping at the first playable one; i3
                            // counts the tracks skipped on the way.
                            boolean allowed = albumDetailActivity2.getAccessPolicy().canPlay(((TrackItem) it.next()).accessLevel);
                            i = i3;
                            if (allowed) {
                                break;
                            } else {
                                i3++;
                            }
                        } else {
                            i = -1;
                            break;
                        }
                    }
                    // Example: levels blocked, allowed, allowed give i = 1, so the warning is
                    // shown and playback still starts at index 1; if every track is blocked, i =
                    // -1 and nothing plays; if the first is allowed, i = 0 and no warning appears.
                    if (i < 0) {
                        Handler handler = MessageDialogs.handler;
                        MessageDialogs.show(albumDetailActivity2, "权限不足，请升级用户等级！", 1600L);
                        return;
                    } else if (i != 0) {
                        Handler handler2 = MessageDialogs.handler;
                        MessageDialogs.show(albumDetailActivity2, "权限不足，请升级用户等级！", 1600L);
                    }
                    // AlbumPlayTask gets the whole list and the start index found above, not a
                    // filtered list.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(albumDetailActivity2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AlbumPlayTask(albumDetailActivity2, list, i, null, 0));
                    return;
                }
                Handler handler3 = MessageDialogs.handler;
                MessageDialogs.show(albumDetailActivity2, "暂无曲目", 1600L);
                return;
            default:
                int i6 = AlbumDetailActivity.FLAGS;
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(albumDetailActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BackgroundJob(albumDetailActivity, null, 0));
                return;
        }
    }
}
