// Stand-in for the ListenableFuture<List<MediaItem>> that MediaSessionImpl.onAddMediaItemsOnHandler returns.
package concurrent;

import androidx.media3.common.MediaItem;

import com.google.common.util.concurrent.ForwardingListenableFuture;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public final class ResultFuture extends ForwardingListenableFuture.SimpleForwardingListenableFuture<List<MediaItem>> {
    public ResultFuture(ListenableFuture<List<MediaItem>> delegate) {
        super(delegate);
    }
}
