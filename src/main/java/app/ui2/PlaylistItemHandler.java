/*
 * Handles a tapped item from the home screen list. Type 1 plays a track by launching a repository
 * task in the host activity's lifecycle scope. Every other type opens AlbumDetailActivity, passing
 * the album's id in the album_id extra. Each branch returns Unit so the handler can serve as a
 * Kotlin one-argument callback.
 */
package app.ui2;

import android.content.Intent;

import com.selvemex.ting.appnew.ui.AlbumDetailActivity;

import androidx.appcompat.app.AppCompatActivity;
import app.task.CoroutineTask;
import fragment.BaseFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.model.AlbumItem;
import app.model.TrackItem;
import s5.MusicRepository;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;

public final class PlaylistItemHandler extends Lambda implements Function1 {
    // 0 and 2: open an album, 1: play a track
    public final int type;
    public final HomeFragment owner;

    public PlaylistItemHandler(HomeFragment albumListOwner, int i) {
        super(1);
        this.type = i;
        this.owner = albumListOwner;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                AlbumItem a = (AlbumItem) obj;
                Intrinsics.checkNotNullParameter(a, "a");
                BaseFragment fragment = this.owner;
                // requireContext throws if the fragment is not attached, so this path relies on
                // the tap arriving while it is attached.
                Intent intent = new Intent(fragment.requireContext(), (Class<?>) AlbumDetailActivity.class);
                intent.putExtra("album_id", a.id);
                fragment.startActivity(intent);
                return Unit.INSTANCE;
            case 1:
                TrackItem t = (TrackItem) obj;
                Intrinsics.checkNotNullParameter(t, "t");
                // The host activity is cast to AppCompatActivity so that its lifecycle scope owns
                // the play task, rather than the fragment's view.
                AppCompatActivity baseActivity = (AppCompatActivity) this.owner.requireActivity();
                MusicRepository musicRepository = new MusicRepository(baseActivity);
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(baseActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoroutineTask(musicRepository, baseActivity, t, null, 15));
                return Unit.INSTANCE;
            default:
                // The default branch repeats case 0. The argument must be an AlbumItem, or the
                // cast throws ClassCastException.
                AlbumItem a2 = (AlbumItem) obj;
                Intrinsics.checkNotNullParameter(a2, "a");
                BaseFragment fragment2 = this.owner;
                Intent intent2 = new Intent(fragment2.requireContext(), (Class<?>) AlbumDetailActivity.class);
                intent2.putExtra("album_id", a2.id);
                fragment2.startActivity(intent2);
                return Unit.INSTANCE;
        }
    }
}
