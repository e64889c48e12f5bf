// Adapter: WorkManager's WorkRequest under the obfuscated name the code uses; r_2(id, spec, tags) builds the one-time request OneTimeWorkRequest.Builder.build() makes.
package v4

import androidx.work.WorkRequest
import androidx.work.impl.model.WorkSpec
import java.util.UUID

typealias r_2 = WorkRequest

@Suppress("UNCHECKED_CAST")
fun r_2(id: UUID, workSpec: WorkSpec, tags: Set<*>): WorkRequest = OneTimeRequest(id, workSpec, tags as Set<String>)
