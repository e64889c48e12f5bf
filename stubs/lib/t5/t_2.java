package t5;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.n_2;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

/** Stand-in for coil's ViewTargetRequestDelegate (internal): its lifecycle, job and target. */
public final class t_2 implements LifecycleObserver {
    public n_2 l;
    public JobHandle m;
    public v5.a_2 k;

    /** The request's job; d cancels it. */
    public static final class JobHandle {
        private final Job job;

        public JobHandle(Job job) {
            this.job = job;
        }

        public void d(CancellationException cause) {
            job.cancel(cause);
        }
    }
}
