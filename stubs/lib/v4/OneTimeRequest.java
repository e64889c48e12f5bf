// Stand-in for WorkManager's OneTimeWorkRequest construction (its WorkRequest(id, spec, tags) constructor is Kotlin-internal): a request holding exactly those.
package v4;

import androidx.work.WorkRequest;
import androidx.work.impl.model.WorkSpec;

import java.util.Set;
import java.util.UUID;

public final class OneTimeRequest extends WorkRequest {
    public OneTimeRequest(UUID id, WorkSpec workSpec, Set<String> tags) {
        super(id, workSpec, tags);
    }
}
