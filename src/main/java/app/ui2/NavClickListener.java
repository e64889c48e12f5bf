/*
 * Serves several playback buttons with one click listener, picking the command by kind. Each click
 * launches MediaControlTask in PlaybackManager's shared scope, so the command runs in that scope
 * rather than one tied to the clicked view. Kinds 0 to 2 first touch MainActivity and the others
 * PlayerActivity.
 */
package app.ui2;

import android.view.View;

import com.selvemex.ting.appnew.ui.MainActivity;
import com.selvemex.ting.appnew.ui.PlayerActivity;

import app.playback2.MediaControlTask;
import app.playback2.PlaybackManager;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class NavClickListener implements View.OnClickListener {
    /**
     * Chooses the last MediaControlTask argument: kinds 0 and 3 pass 2, kinds 2 and 4 pass 1, and
     * kind 1 and every other value pass 3, so both screens reach the same three commands.
     */
    public final int kind;

    public NavClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The unused reads make sure the activity class and the playback manager are initialized
        switch (this.kind) {
            case 0: {
                int i = MainActivity.STATIC_FLAG;
                PlaybackManager instance = PlaybackManager.INSTANCE;
                // Only the last argument differs between branches; the first two are 2 and null in
                // every case.
                BuildersKt.launch(PlaybackManager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MediaControlTask(2, null, 2));
                break;
            }
            case 1: {
                int i2 = MainActivity.STATIC_FLAG;
                PlaybackManager instance2 = PlaybackManager.INSTANCE;
                BuildersKt.launch(PlaybackManager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MediaControlTask(2, null, 3));
                break;
            }
            case 2: {
                int i3 = MainActivity.STATIC_FLAG;
                PlaybackManager instance3 = PlaybackManager.INSTANCE;
                BuildersKt.launch(PlaybackManager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MediaControlTask(2, null, 1));
                break;
            }
            case 3: {
                int i4 = PlayerActivity.STATIC_FLAG;
                PlaybackManager instance4 = PlaybackManager.INSTANCE;
                BuildersKt.launch(PlaybackManager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MediaControlTask(2, null, 2));
                break;
            }
            case 4: {
                int i5 = PlayerActivity.STATIC_FLAG;
                PlaybackManager instance5 = PlaybackManager.INSTANCE;
                BuildersKt.launch(PlaybackManager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MediaControlTask(2, null, 1));
                break;
            }
            // Any kind outside 0 to 4, negatives included, falls here and behaves like kind 1.
            default: {
                int i6 = PlayerActivity.STATIC_FLAG;
                PlaybackManager instance6 = PlaybackManager.INSTANCE;
                BuildersKt.launch(PlaybackManager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MediaControlTask(2, null, 3));
                break;
            }
        }
    }
}
