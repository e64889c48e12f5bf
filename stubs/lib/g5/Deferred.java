package g5;

import com.google.common.util.concurrent.AbstractFuture;

/** Stand-in for WorkManager's SettableFuture (internal): a future that the code completes with a failure. */
public class Deferred<V> extends AbstractFuture<V> {
    @Override
    public boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }
}
