// Adapter: WorkManager's WorkSpec under the obfuscated name the code uses.
package e5

typealias o_2 = androidx.work.impl.model.WorkSpec
