// Stand-in for the ListenableFuture<SessionResult> that media3-session's controller callbacks return.
package concurrent;

import androidx.media3.session.SessionResult;

import com.google.common.util.concurrent.ForwardingListenableFuture;
import com.google.common.util.concurrent.ListenableFuture;

public final class PendingResult extends ForwardingListenableFuture.SimpleForwardingListenableFuture<SessionResult> {
    public PendingResult(ListenableFuture<SessionResult> delegate) {
        super(delegate);
    }
}
