package v4;

import g5.Deferred;

/** Stand-in for WorkManager's JobListenableFuture (internal): the future it completes when its job ends. */
public class FutureWrapper {
    public final Deferred future = new Deferred();
}
