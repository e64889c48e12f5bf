/*
 * Handles a tapped search result, with the action chosen by kind. Albums and playlists open their
 * detail screens with the item id as an extra. Anything else is treated as a track and handed to a
 * coroutine task on the search activity's lifecycle scope. Each call returns Unit, as the Kotlin
 * Function1 contract requires.
 */
package app.ui2;

import android.content.Intent;

import androidx.lifecycle.LifecycleOwnerKt;

import app.task.CoroutineTask;
import com.selvemex.ting.appnew.ui.AlbumDetailActivity;
import com.selvemex.ting.appnew.ui.PlaylistDetailActivity;
import com.selvemex.ting.appnew.ui.SearchActivity;
import s5.MusicRepository;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.model.AlbumItem;
import app.model.PlaylistItem2;
import app.model.TrackItem;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class SearchResultClickHandler extends Lambda implements Function1 {
    public final SearchActivity activity;

    public SearchResultClickHandler(SearchActivity activity, int kind) {
        super(1);
        this.kind = kind;
        this.activity = activity;
    }

    public final int kind;

    @Override
    public final Object invoke(Object object) {
        // The argument is cast to the type its kind expects, so passing the wrong item type throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                AlbumItem albumItem = (AlbumItem) object;
                SearchActivity searchActivity = this.activity;
                Intent intent = new Intent(searchActivity, (Class<?>) AlbumDetailActivity.class);
                // The id travels under the "album_id" extra key, so the album screen must read
                // that same key.
                intent.putExtra("album_id", albumItem.id);
                searchActivity.startActivity(intent);
                return Unit.INSTANCE;
            case 1:
                PlaylistItem2 playlistItem2 = (PlaylistItem2) object;
                SearchActivity searchActivity2 = this.activity;
                Intent intent2 = new Intent(searchActivity2, (Class<?>) PlaylistDetailActivity.class);
                // The playlist screen receives the id under the "playlist_id" key.
                intent2.putExtra("playlist_id", playlistItem2.id);
                searchActivity2.startActivity(intent2);
                return Unit.INSTANCE;
            default:
                TrackItem trackItem = (TrackItem) object;
                SearchActivity searchActivity3 = this.activity;

                // The task uses kind 15 with a fresh MusicRepository, the same task the player
                // launches for its add-to-playlist control.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(searchActivity3), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoroutineTask(new MusicRepository(searchActivity3), searchActivity3, trackItem, null, 15));
                return Unit.INSTANCE;
        }
    }
}
