/*
 * Routes one-argument callbacks through a single Function1, where the integer classId picks the
 * behaviour and the captured object supplies what it acts on. Many branches turn a list click into
 * navigation: they build an Intent carrying the clicked item's id and start a detail or genre
 * screen. Other branches launch playback coroutines, either in a screen's lifecycle scope or in
 * PlaybackManager.scope. The rest act as completion or cancellation handlers that complete,
 * cancel, dispose or fail the captured deferred, future or handle. Each branch casts without
 * checking, so every classId must be paired with a captured object of the matching type.
 */
package app.dispatch;

import android.content.Intent;

import androidx.lifecycle.LifecycleOwnerKt;

import app.task.CoroutineTask;

import app.playback.AuthStore;
import app.playback.PlayHistoryItem;

import kotlinx.coroutines.CompletableDeferred;

import com.selvemex.ting.appnew.ui.AlbumDetailActivity;
import com.selvemex.ting.appnew.ui.AuthActivity;
import com.selvemex.ting.appnew.ui.GenreAlbumsActivity;
import com.selvemex.ting.appnew.ui.MyPlaylistsActivity;
import com.selvemex.ting.appnew.ui.PlayHistoryActivity;
import com.selvemex.ting.appnew.ui.PlayerActivity;
import com.selvemex.ting.appnew.ui.PlaylistDetailActivity;

import app.model.AlbumItem;
import app.model.PlaylistItem;
import app.model.PlaylistItem2;
import app.model.TrackItem;

import app.playback2.PlaybackManager;
import app.playback2.UiTask;

import app.ui2.AlbumsFragment;
import app.ui2.FavAlbumsFragment;
import app.ui2.FavPlaylistsFragment;
import app.ui2.GenresFragment;
import app.ui2.HistoryPlayJob;
import app.ui2.PlaylistsFragment;
import app.ui2.TracksFragment;

import g5.Deferred;

import kotlin.Unit;

import kotlin.collections.AbstractCollection;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatActivity;

import kotlinx.coroutines.DisposableHandle;

import l5.RequestState;

import s5.MusicRepository;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import v4.FutureWrapper;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

import y3.CancelableFuture;

import java.util.concurrent.CancellationException;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * Both fields are final, so an instance keeps the one behaviour chosen at construction.
 */
public final class DispatchLambda1 extends Lambda implements Function1 {
    /**
     * Selects the branch in invoke: 0 through 17 have their own cases, and any other value falls
     * to the default, which cancels a Deferred.
     */
    public final int classId;
    /**
     * The single object the callback closes over. Its required type depends on classId, for
     * example a CharSequence for 0 or a PlayerActivity for 11, and a mismatch fails with
     * ClassCastException on invoke.
     */
    public final Object captured;

    public DispatchLambda1(Object captured, int classId) {
        // Arity 1 tells the Kotlin Lambda base that this is a one-argument function.
        super(1);
        this.classId = classId;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                // Slices the captured text by an inclusive range: for captured "hello" and range
                // 1..3, subSequence(1, 4) yields "ell". The +1 turns the inclusive last index into
                // subSequence's exclusive end.
                IntProgression it = (IntRange) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                return ((CharSequence) this.captured).subSequence(it.getFirst(), it.getLast() + 1).toString();
            // Completes the captured CompletableDeferred with Unit, which releases anything
            // awaiting it; the argument is ignored.
            case 1:
                ((CompletableDeferred) this.captured).complete(Unit.INSTANCE);
                return Unit.INSTANCE;
            // Cancels the captured future with true passed to cancel, ignoring the argument.
            case 2:
                ((CancelableFuture) this.captured).cancel(true);
                return Unit.INSTANCE;
            case 3:
                AlbumDetailActivity albumActivity = (AlbumDetailActivity) this.captured;
                TrackItem track = (TrackItem) obj;
                Intrinsics.checkNotNullParameter(track, "t");
                // A fresh MusicRepository is built on the activity for each click. The task runs
                // in the activity's lifecycle scope, so it is cancelled if the activity is
                // destroyed.
                MusicRepository repository = new MusicRepository(albumActivity);
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(albumActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoroutineTask(repository, albumActivity, track, null, 15));
                return Unit.INSTANCE;
            case 4:
                AlbumsFragment albumsFragment = (AlbumsFragment) this.captured;
                AlbumItem album = (AlbumItem) obj;
                Intrinsics.checkNotNullParameter(album, "a");
                // requireContext throws IllegalStateException if the fragment is detached when the
                // click arrives.
                Intent intent = new Intent(albumsFragment.requireContext(), (Class<?>) AlbumDetailActivity.class);
                intent.putExtra("album_id", album.id);
                albumsFragment.startActivity(intent);
                return Unit.INSTANCE;
            // Same navigation as case 4, but from the favourite-albums list.
            case 5:
                FavAlbumsFragment favAlbumsFragment = (FavAlbumsFragment) this.captured;
                AlbumItem favAlbum = (AlbumItem) obj;
                Intrinsics.checkNotNullParameter(favAlbum, "a");
                Intent intent2 = new Intent(favAlbumsFragment.requireContext(), (Class<?>) AlbumDetailActivity.class);
                intent2.putExtra("album_id", favAlbum.id);
                favAlbumsFragment.startActivity(intent2);
                return Unit.INSTANCE;
            // Opens the playlist screen with the clicked favourite playlist's id under
            // playlist_id.
            case 6:
                FavPlaylistsFragment favPlaylistsFragment = (FavPlaylistsFragment) this.captured;
                PlaylistItem2 favPlaylist = (PlaylistItem2) obj;
                Intrinsics.checkNotNullParameter(favPlaylist, "p");
                Intent intent3 = new Intent(favPlaylistsFragment.requireContext(), (Class<?>) PlaylistDetailActivity.class);
                intent3.putExtra("playlist_id", favPlaylist.id);
                favPlaylistsFragment.startActivity(intent3);
                return Unit.INSTANCE;
            case 7:
                GenreAlbumsActivity genreAlbumsActivity = (GenreAlbumsActivity) this.captured;
                AlbumItem genreAlbum = (AlbumItem) obj;
                Intrinsics.checkNotNullParameter(genreAlbum, "a");
                // An activity is its own Context, so requireContext is not needed here.
                Intent intent4 = new Intent(genreAlbumsActivity, (Class<?>) AlbumDetailActivity.class);
                intent4.putExtra("album_id", genreAlbum.id);
                genreAlbumsActivity.startActivity(intent4);
                return Unit.INSTANCE;
            case 8:
                GenresFragment genresFragment = (GenresFragment) this.captured;
                // The clicked PlaylistItem stands for a genre here; both its id and its name are
                // passed on.
                PlaylistItem genre = (PlaylistItem) obj;
                Intrinsics.checkNotNullParameter(genre, "g");
                Intent intent5 = new Intent(genresFragment.requireContext(), (Class<?>) GenreAlbumsActivity.class);
                intent5.putExtra("genre_id", genre.id);
                intent5.putExtra("genre_name", genre.name);
                genresFragment.startActivity(intent5);
                return Unit.INSTANCE;
            case 9:
                MyPlaylistsActivity myPlaylistsActivity = (MyPlaylistsActivity) this.captured;
                PlaylistItem2 myPlaylist = (PlaylistItem2) obj;
                Intrinsics.checkNotNullParameter(myPlaylist, "p");
                // Same navigation as case 6, started from the activity itself.
                Intent intent6 = new Intent(myPlaylistsActivity, (Class<?>) PlaylistDetailActivity.class);
                intent6.putExtra("playlist_id", myPlaylist.id);
                myPlaylistsActivity.startActivity(intent6);
                return Unit.INSTANCE;
            case 10:
                PlayHistoryItem item = (PlayHistoryItem) obj;
                Intrinsics.checkNotNullParameter(item, "item");
                PlayHistoryActivity historyActivity = (PlayHistoryActivity) this.captured;
                int stability = PlayHistoryActivity.stability;
                // A logged-out user is sent to AuthActivity, and the clicked item is dropped
                // rather than kept for after login.
                if (!((AuthStore) historyActivity.authStore.getValue()).isLoggedIn()) {
                    historyActivity.startActivity(new Intent(historyActivity, (Class<?>) AuthActivity.class));
                } else {
                    String str = item.type;
                    // Switches on item.type by hash code first and then confirms with equals, so a
                    // colliding hash cannot trigger a branch. A type other than album, track or
                    // playlist does nothing.
                    int hashCode = str.hashCode();
                    if (hashCode != 92896879) {
                        if (hashCode != 110621003) {
                            if (hashCode == 1879474642 && str.equals("playlist")) {
                                // Albums and playlists show the loading indicator before
                                // HistoryPlayJob starts; its last argument is 1 here and 0 in the
                                // album branch.
                                historyActivity.showLoading(true);
                                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(historyActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HistoryPlayJob(historyActivity, item, null, 1));
                            }
                        } else if (str.equals("track")) {
                            // A track history entry already holds the track's fields, so a
                            // TrackItem is rebuilt from it directly and played without the loading
                            // indicator.
                            TrackItem historyTrack = new TrackItem(item.id, item.durationSec, item.hits, item.accessTj, item.title, item.subTitle, item.cover);
                            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(historyActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoroutineTask(historyActivity, historyTrack, item, null, 11));
                        }
                    } else if (str.equals("album")) {
                        historyActivity.showLoading(true);
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(historyActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HistoryPlayJob(historyActivity, item, null, 0));
                    }
                }
                return Unit.INSTANCE;
            case 11:
                // The argument is the clicked queue position. The job runs in
                // PlaybackManager.scope rather than the activity's scope, so it is not tied to the
                // player activity's lifecycle.
                int index = ((Number) obj).intValue();
                BuildersKt.launch(PlaybackManager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new UiTask(index, null));
                // The queue dialog may be null; otherwise it is dismissed after the jump has been
                // launched.
                AppCompatDialog queueDialog = ((PlayerActivity) this.captured).queueDialog;
                if (queueDialog != null) {
                    queueDialog.dismiss();
                }
                return Unit.INSTANCE;
            case 12:
                PlaylistsFragment playlistsFragment = (PlaylistsFragment) this.captured;
                PlaylistItem2 playlist = (PlaylistItem2) obj;
                Intrinsics.checkNotNullParameter(playlist, "p");
                // Same playlist navigation as case 6, from the playlists list.
                Intent intent7 = new Intent(playlistsFragment.requireContext(), (Class<?>) PlaylistDetailActivity.class);
                intent7.putExtra("playlist_id", playlist.id);
                playlistsFragment.startActivity(intent7);
                return Unit.INSTANCE;
            case 13:
                TrackItem track2 = (TrackItem) obj;
                Intrinsics.checkNotNullParameter(track2, "t");
                // The host activity, not the fragment, serves as lifecycle owner and repository
                // context, so the job is bound to the activity's lifetime. requireActivity throws
                // if the fragment is detached, and the cast fails if the host is not an
                // AppCompatActivity.
                AppCompatActivity hostActivity = (AppCompatActivity) ((TracksFragment) this.captured).requireActivity();
                MusicRepository repository2 = new MusicRepository(hostActivity);
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(hostActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoroutineTask(repository2, hostActivity, track2, null, 15));
                return Unit.INSTANCE;
            case 14:
                // Renders one element for a collection's string form. An element that is the
                // collection itself prints as "(this Collection)" instead of recursing without
                // end.
                return obj == ((AbstractCollection) this.captured) ? "(this Collection)" : String.valueOf(obj);
            // Disposes the captured handle; the argument is ignored.
            case 15:
                ((DisposableHandle) this.captured).dispose();
                return Unit.INSTANCE;
            // Only raises the hasIoError flag; the argument is ignored and nothing here resets it.
            case 16:
                ((RequestState) this.captured).hasIoError = true;
                return Unit.INSTANCE;
            case 17:
                Throwable th = (Throwable) obj;
                FutureWrapper wrapper = (FutureWrapper) this.captured;
                // Completion handler for the wrapped future. A null throwable means normal
                // completion, which requires the future to be done already; otherwise it throws
                // IllegalArgumentException.
                if (th == null) {
                    if (!wrapper.future.isDone()) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                } else if (th instanceof CancellationException) {
                    wrapper.future.cancel(true);
                } else {
                    Deferred future = wrapper.future;
                    // Other failures are unwrapped one level: an ExecutionException caused by an
                    // IOException sets the IOException, while a throwable with no cause is set as
                    // is.
                    Throwable cause = th.getCause();
                    future.setException(cause != null ? cause : th);
                }
                return Unit.INSTANCE;
            // Any classId above 17, or a negative one, lands here and cancels the captured
            // Deferred with false.
            default:
                ((Deferred) this.captured).cancel(false);
                return Unit.INSTANCE;
        }
    }
}
