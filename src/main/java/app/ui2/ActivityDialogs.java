package app.ui2;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import androidx.appcompat.app.AppCompatActivity;
import app.model.TrackItem;
import s5.MusicRepository;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ActivityDialogs {
    /**
     * Activities that are not an AppCompatActivity are ignored. The launch uses the activity's lifecycle
     * scope and passes i to GenreAlbumLoader.
     */
    public static final void showTrackDialog(Activity activity, TrackItem trackItem, int i) {
        if (activity instanceof AppCompatActivity) {
            MusicRepository musicRepository = new MusicRepository(activity);
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope((LifecycleOwner) activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GenreAlbumLoader(musicRepository, i, trackItem, activity, null, 1));
        }
    }

    /** After a playlist is created from the add-to-playlist dialog, the track goes into the new playlist. */
    public static final void showCreated(Activity activity, TrackItem trackItem, int playlistId) {
        showTrackDialog(activity, trackItem, playlistId);
    }
}
