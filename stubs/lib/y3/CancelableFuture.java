package y3;

import java.util.concurrent.Future;

/** Stand-in for media3's pending controller future (internal name): a Future the code cancels. */
public interface CancelableFuture<V> extends Future<V> {
}
