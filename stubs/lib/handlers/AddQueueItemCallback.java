// Stand-in for MediaSessionLegacyStub's private onAddQueueItem FutureCallback: adds the resolved items to the player.
package handlers;

import android.os.Handler;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.util.Log;
import androidx.media3.common.util.Util;
import androidx.media3.session.MediaSession;

import com.google.common.util.concurrent.FutureCallback;

import java.util.List;

import session.LegacySessionStub;

public final class AddQueueItemCallback implements FutureCallback<List<MediaItem>> {
    public final LegacySessionStub stub;
    public final MediaSession.ControllerInfo controller;
    public final int index;

    public AddQueueItemCallback(LegacySessionStub stub, MediaSession.ControllerInfo controller, int index) {
        this.stub = stub;
        this.controller = controller;
        this.index = index;
    }

    @Override
    public void onSuccess(List<MediaItem> mediaItems) {
        Player player = stub.sessionImpl.session.getPlayer();
        Util.postOrRun(new Handler(player.getApplicationLooper()), () -> {
            if (index == C.INDEX_UNSET) {
                player.addMediaItems(mediaItems);
            } else {
                player.addMediaItems(index, mediaItems);
            }
        });
    }

    @Override
    public void onFailure(Throwable t) {
        Log.e("MediaSessionLegacyStub", "onAddMediaItems() failed", t);
    }
}
